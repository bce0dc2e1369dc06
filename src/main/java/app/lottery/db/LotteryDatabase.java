/*
 * Stores and reads the data of a lottery sales app in SQLite. Each sale row in sale has its
 * numbers in salenumber, linked by sid, and saletempo and salenumbertempo repeat that pair with
 * the same columns for temporary sales. checkedresult holds matched numbers per prize group and
 * volume, volume maps volume ids to names, and tosaleticket keeps one ticket count per volume id.
 * Every public method opens its own handle through getWritableDatabase or getReadableDatabase,
 * runs one query and maps cursor columns by position into data objects. The sale list readers run
 * a second query per sale row to attach its numbers, and the lookups that take lang keep stored
 * text for "eng" and pass it through FontConverter otherwise.
 */
package app.lottery.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import app.text.core.common.font.util.FontConverter;
import app.data.NumberRow;
import app.data.SalesReport;
import app.data.ReportItem;
import app.data.TicketDetail;
import app.data.TicketSummary;
import app.data.CountInfo;
import app.data.NameValue;
import app.data.VolumeItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The readers fetch cursor columns by index, and those indexes follow the column order in the
 * create-table statements below. Adding or reordering a column there shifts every getString and
 * getInt index that reads that table.
 */
public class LotteryDatabase extends SQLiteOpenHelper {

    /**
     * Used only to build the database file path from the package name in the probe of onCreate and
     * onUpgrade.
     */
    public Context context;
    public LotteryDatabase(Context context) {
        // The database file is lotterymanagementsystem.db at schema version 1, and the null
        // factory gives default cursors. onUpgrade runs only for a file whose stored version is
        // lower than this number.
        super(context, "lotterymanagementsystem.db", null, 1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // dbexist decides only whether the sale table is created.
        Boolean dbexist = false;
        SQLiteDatabase checkDB = null;

        // the sale table is only created when no database file exists yet
        try {
            // onCreate runs only for a new database, whose file SQLiteOpenHelper has already made,
            // so the file at myPath always opens and would skip the sale table. The probe is
            // skipped on every SDK by throwing on purpose: checkDB stays null, dbexist is false
            // and the sale table is always created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
                throw new NullPointerException();
            }
            String myPath = "/data/data/" + context.getPackageName() + "/databases/lotterymanagementsystem.db";
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {

        }

        // Closing the probe handle leaves db, the handle SQLiteOpenHelper passed in, as the only
        // open connection.
        if (checkDB != null) {
            checkDB.close();
        }

        dbexist = checkDB!= null ? true : false;

        if(!dbexist){
            // Column order is sid 0, custname 1, sphone 2, description 3, discount 4, volume 5,
            // created_date 6, and every sale reader uses these indexes. created_date is matched by
            // exact string equality and sorted as text, so its stored format decides the sort
            // order.
            db.execSQL("create table sale(sid integer primary key autoincrement,custname text,sphone text," +
                    "description text,discount text,volume integer,created_date date)");

        }

        // Column order is sn_id 0, sid 1, snumber 2, sprice 3. Readers map snumber to
        // NumberRow.code and sprice to NumberRow.label, and sid links each row to sale.sid.
        db.execSQL("create table salenumber(sn_id integer primary key autoincrement,sid integer,snumber text," +
                "sprice text)");

        // There is no key on vid, so the same id can appear twice; getVolumeName then returns
        // whichever row the cursor gives first.
        db.execSQL("create table volume(vid text ,vname text)");

        db.execSQL("create table result(id integer primary key autoincrement,name text,number text,prize_group integer,volume integer)");

        // Column order is crid 0, custname 1, phone 2, description 3, sid 4, number 5, prize_group
        // 6, volume 7. prize_group and volume are text and are compared against string arguments
        // by the prize queries.
        db.execSQL("create table checkedresult(crid integer primary key autoincrement,custname text,phone text,description text,sid integer,number text,prize_group text,volume text)");

        // Holds one count per volume id, changed by updateTicketCount and joined to volume by
        // getTicketCounts.
        db.execSQL("create table tosaleticket(tsid integer primary key autoincrement,tsvolumeid integer,tscount integer)");

        // These two tables copy the sale and salenumber schemas, so the temp readers use the same
        // column indexes. clearTempTables empties both.
        db.execSQL("create table saletempo(sid integer primary key autoincrement,custname text,sphone text," +
                "description text,discount text,volume integer,created_date date)");
        db.execSQL("create table salenumbertempo(sn_id integer primary key autoincrement,sid integer,snumber text," +
                "sprice text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Boolean dbexist = false;
        SQLiteDatabase checkDB = null;

        try {
            // The probe is skipped above SDK 27 (O_MR1), so there the sale table is created here as well.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                throw new NullPointerException();
            }
            String myPath = "/data/data/" + context.getPackageName() + "/databases/lotterymanagementsystem.db";
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {

        }

        if (checkDB != null) {
            checkDB.close();
        }

        dbexist = checkDB!= null ? true : false;

        if(!dbexist){
            // On SDK 27 and below the probe runs, and if the file opens, checkDB is non-null and
            // sale is not created again here.
            db.execSQL("create table sale(sid integer primary key autoincrement,custname text,sphone text," +
                    "description text,discount text,volume integer,created_date date)");

        }

        db.execSQL("create table salenumber(sn_id integer primary key autoincrement,sid integer,snumber text," +
                "sprice text)");

        db.execSQL("create table volume(vid text ,vname text)");

        db.execSQL("create table result(id integer primary key autoincrement,name text,number text,prize_group integer,volume integer)");

        db.execSQL("create table checkedresult(crid integer primary key autoincrement,custname text,phone text,description text,sid integer,number text,prize_group text,volume text)");

        db.execSQL("create table tosaleticket(tsid integer primary key autoincrement,tsvolumeid integer,tscount integer)");

        db.execSQL("create table saletempo(sid integer primary key autoincrement,custname text,sphone text," +
                "description text,discount text,volume integer,created_date date)");
        db.execSQL("create table salenumbertempo(sn_id integer primary key autoincrement,sid integer,snumber text," +
                "sprice text)");
    }

    //update tosale ticket
    public int updateTicketCount(int volumeid,int tickcount){
        // Sets tscount on every row whose tsvolumeid equals volumeid and returns the number of
        // rows changed. A volume with no row gives 0 and nothing is inserted, so the row must
        // already exist.
        ContentValues cv = new ContentValues();
        cv.put("tscount", tickcount);

        SQLiteDatabase db=getWritableDatabase();
        int affectedRows = db.update("tosaleticket", cv, "tsvolumeid==?",new String[]{volumeid+""});
        // The handle is closed after each call, and the next call reopens it through the helper.
        db.close();
        return affectedRows;
    }

    //update sale
    public int updateSale(int sid,String custname,String description,String phone){
        // Only the name, description and phone change, while discount, volume and created_date
        // keep their values. An sid with no row returns 0.
        int affectedRows=0;
        ContentValues cv = new ContentValues();
        cv.put("custname",custname);
        cv.put("description",description);
        cv.put("sphone",phone);

        SQLiteDatabase db=getWritableDatabase();
        affectedRows = db.update("sale", cv, "sid==?",new String[]{sid+""});
        db.close();
        return affectedRows;
    }

    //insert sale
    public long insertSale(String name,String description,String phone,
                           String disc,String priceVal,int volume,String date){
        long id;
        // The returned id is the new sid, or -1 when SQLiteDatabase.insert fails.
        ContentValues cv = new ContentValues();
        cv.put("custname", name);
        cv.put("sphone",phone);
        cv.put("description",description);
        cv.put("discount",disc);
        cv.put("volume",volume);
        cv.put("created_date",date);


        SQLiteDatabase db=getWritableDatabase();
        id=db.insert("sale",null,cv);
        db.close();


        return id;
    }

    //insert result
    public Long insertResult(String name,String snumber,int prize,int volume){
        // Returns the new row id boxed as a Long.
        long id;
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("number",snumber);
        cv.put("prize_group",prize);
        cv.put("volume",volume);


        SQLiteDatabase db=getWritableDatabase();
        id=db.insert("result",null,cv);

        return id;
    }

    /**
     * Writes each NumberRow of mNumbers as a salenumbertempo row under saleId inside one
     * transaction and returns the constant "success". An empty list commits nothing.
     */
    public String insertTempNumbers(int saleId,List<NumberRow> mNumbers){
        SQLiteDatabase db=getWritableDatabase();
        // The four placeholders follow the column order sn_id, sid, snumber, sprice, and the
        // statement is compiled once and reused for every row.
        SQLiteStatement stmt = db.compileStatement("INSERT INTO salenumbertempo VALUES (?,?,?,?);");

        db.beginTransaction();

        for(int i=0;i<mNumbers.size();i++) {
            NumberRow numberRow = mNumbers.get(i);
            // clearBindings drops the values of the previous row. Placeholder 1 is never bound, so
            // it is NULL and SQLite assigns the next sn_id.
            stmt.clearBindings();

            stmt.bindLong(2, saleId);
            stmt.bindString(3, numberRow.code);
            // Appending "" makes the bound value a non-null String, because bindString rejects
            // null; a null label is stored as the text "null".
            stmt.bindString(4, numberRow.label+"");

            stmt.execute();


        }
        // All rows of the list commit together when the transaction ends as successful.
        db.setTransactionSuccessful();
        db.endTransaction();
        return "success";
    }

    /**
     * Inserts one checkedresult row in its own transaction and returns null.
     */
    public String insertCheckedResult(String name,String phone,String description,int saleId,
                                      String snumber,String pgroup,int volume){
        SQLiteDatabase db=getWritableDatabase();
        SQLiteStatement stmt = db.compileStatement("INSERT INTO checkedresult VALUES (?,?,?,?,?,?,?,?);");

        db.beginTransaction();

        stmt.clearBindings();

        // Binding NULL to the key column lets SQLite assign crid.
        stmt.bindNull(1);
        stmt.bindString(2, name);
        stmt.bindString(3,phone);
        stmt.bindString(4,description);
        stmt.bindLong(5, saleId);
        stmt.bindString(6, snumber);
        stmt.bindString(7,pgroup);
        // volume is stored as text, so it matches the string volume arguments of getPrizeCounts,
        // getPrizeSummaries and getCheckedResults.
        stmt.bindString(8,volume+"");

        stmt.execute();



        db.setTransactionSuccessful();
        db.endTransaction();
        return null;
    }

    /**
     * Joins each sale of the volume with its numbers and groups by created_date. For example, two
     * sales on one date with 3 numbers at 500 and 2 at 1000 give soldCount 5 and soldAmount 3500.
     */
    public List<TicketSummary> getDailySummaries(int volumeId){
        List<TicketSummary> result=new ArrayList<TicketSummary>();
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.rawQuery("select created_date,count(sn_id),sum(sprice) from sale,salenumber where volume="+volumeId+
                " and sale.sid=salenumber.sid group by created_date",null);

        if(cursor!=null){
            try{

                // On an empty result moveToFirst fails and the first getString throws. The empty
                // catch swallows that, so an empty list is returned.
                cursor.moveToFirst();
                do {
                    TicketSummary ts=new TicketSummary();
                    ts.date=cursor.getString(0);
                    ts.soldCount=cursor.getString(1);
                    ts.soldAmount=cursor.getString(2);
                    result.add(ts);
                }while (cursor.moveToNext());
            }catch (Exception e){

            }
        }


        cursor.close();
        return result;
    }

    public List<TicketDetail> getSales(int volume,int offset,String date){
        List<TicketDetail> result=new ArrayList<TicketDetail>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="";
        String[] args=null;
        if(volume==0){
            // Volume 0 lists sales of every volume and ignores date.
            fullSql="select * from sale order by created_date desc limit "+offset+",20";
        }else if(date.equals("00-00-0000")) {
            // The date "00-00-0000" lists every date of the given volume.
            fullSql = "select * from sale where volume=" + volume + " order by created_date desc limit "+offset+",20";
        }else{
            // offset counts rows with 20 rows per page, so offset 40 returns rows 41 to 60, newest
            // date first. Only the date is bound as an argument; volume and offset are numbers
            // joined into the text.
            fullSql="select * from sale where volume="+volume+" and created_date=? order by created_date desc limit "+offset+",20";
            args=new String[]{date};
        }

        Cursor cursor=db.rawQuery(fullSql, args);

        try {

            if (cursor != null) {
                cursor.moveToFirst();

                do {
                    TicketDetail ts = new TicketDetail();
                    // Prefixing "" makes a null customer name the text "null", whereas
                    // getSalesByDate keeps it null.
                    ts.customerName = "" + cursor.getString(1);
                    ts.phone = cursor.getString(2);
                    ts.description = cursor.getString(3);
                    ts.discount = cursor.getString(4);
                    ts.id = cursor.getInt(0);
                    ts.volume = "" + cursor.getInt(5);
                    ts.createdDate = cursor.getString(6);
                    // Runs one extra query per sale row to fetch its first numbers.
                    ts.tickets = getFirstNumbers(cursor.getInt(0));
                    // ts.ticketCount labels how many numbers were fetched. getFirstNumbers returns at most 6
                    // rows, so a sale with 3 numbers shows "3" and any sale with 6 or more shows
                    // "6+".
                    ts.ticketCount = ts.tickets.size() <= 5 ? "" + ts.tickets.size() : ts.tickets.size() + "+";

                    result.add(ts);
                } while (cursor.moveToNext());
            }

            db.close();
        }catch (Exception e){

        }

        cursor.close();
        return result;
    }

    /**
     * Uses the same three filters as getSales, but returns every matching row in ascending
     * created_date order, with no paging, as a JSON array.
     */
    public JSONArray getSalesJson(int volume,String date){
        JSONArray result=new JSONArray();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="";
        String[] args=null;
        if(volume==0){
            fullSql="select * from sale order by created_date";
        }else if(date.equals("00-00-0000")) {
            fullSql = "select * from sale where volume=" + volume + " order by created_date";
        }else{
            fullSql="select * from sale where volume="+volume+" and created_date=? order by created_date";
            args=new String[]{date};
        }



        Cursor cursor=db.rawQuery(fullSql, args);

        try {

            if (cursor != null) {
                cursor.moveToFirst();

                do {
                    // Each column becomes a string property named after the column, and a NULL
                    // becomes "". For example, a sale with no discount gives "discount":"".
                    int total_cols = cursor.getColumnCount();
                    JSONObject ti=new JSONObject();
                    for( int i=0;i<total_cols;i++ )
                    {
                        if( cursor.getColumnName(i) != null )
                        {
                            try
                            {

                                if( cursor.getString(i) != null )
                                {
                                    ti.put( cursor.getColumnName(i),  cursor.getString(i) );
                                }
                                else
                                {
                                    ti.put( cursor.getColumnName(i),  "" );
                                }
                            }
                            catch( Exception e )
                            {
                            }
                        }
                    }
                    // "tickets" holds every salenumber row of this sale as built by
                    // getNumbersJson.
                    ti.put("tickets",getNumbersJson(cursor.getInt(0)));
                    result.put(ti);
                } while (cursor.moveToNext());
            }

            db.close();
        }catch (Exception e){

        }

        cursor.close();
        return result;
    }

    /**
     * Empties both temp tables in one call, removing the temp sales together with their numbers.
     */
    public void clearTempTables(){
        SQLiteDatabase db=getWritableDatabase();
        db.delete("saletempo",null,null);
        db.delete("salenumbertempo",null,null);
        db.close();
    }

    /**
     * Same as insertSale but writes into saletempo and returns the new temp sid, or -1 on failure.
     */
    public long insertTempSale(String name,String description,String phone,
                           String disc,String priceVal,int volume,String date){
        long id;
        ContentValues cv = new ContentValues();
        cv.put("custname", name);
        cv.put("sphone",phone);
        cv.put("description",description);
        cv.put("discount",disc);
        cv.put("volume",volume);
        cv.put("created_date",date);


        SQLiteDatabase db=getWritableDatabase();
        id=db.insert("saletempo", null, cv);
        db.close();


        return id;
    }

    /**
     * Only the exact strings "1" to "9" are mapped. Any other input, such as "0", "12" or "",
     * keeps the initial value, so "12" does not become two digits, and a null e throws on equals.
     */
    public String toMyanmarDigit(String e){
        String result="၀";

        if(e.equals("1")){
            result="၁";
        }else if(e.equals("2")){
            result="၂";
        }else if(e.equals("3")){
            result="၃";
        }else if(e.equals("4")){
            result="၄";
        }else if(e.equals("5")){
            result="၅";
        }else if(e.equals("6")){
            result="၆";
        }else if(e.equals("7")){
            result="၇";
        }else if(e.equals("8")){
            result="၈";
        }else if(e.equals("9")){
            result="၉";
        }

        return result;
    }

    /**
     * Returns pages of 20 temp sales, newest first, each with up to 6 of its numbers from
     * salenumbertempo.
     */
    public List<TicketDetail> getTempSales(int offset){
        List<TicketDetail> result=new ArrayList<TicketDetail>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select * from saletempo order by created_date desc limit "+offset+",20";
        Cursor cursor=db.rawQuery(fullSql, null);

        try {

            if (cursor != null) {
                cursor.moveToFirst();

                do {
                    TicketDetail ts = new TicketDetail();
                    ts.customerName = "" + cursor.getString(1);
                    ts.phone = cursor.getString(2);
                    ts.description = cursor.getString(3);
                    ts.discount = cursor.getString(4);
                    ts.id = cursor.getInt(0);
                    ts.volume = "" + cursor.getInt(5);
                    ts.createdDate = cursor.getString(6);
                    ts.tickets = getTempFirstNumbers(cursor.getInt(0));
                    ts.ticketCount = ts.tickets.size() <= 5 ? "" + ts.tickets.size() : ts.tickets.size() + "+";

                    result.add(ts);
                } while (cursor.moveToNext());
            }

            db.close();
        }catch (Exception e){

        }

        cursor.close();
        return result;
    }

    /**
     * Returns every temp sale with its full number list. Since the list is not capped, ticketCount
     * reads "5" for 5 numbers and "8+" for 8.
     */
    public List<TicketDetail> getAllTempSales(){
        List<TicketDetail> result=new ArrayList<TicketDetail>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select * from saletempo order by created_date desc";
        Cursor cursor=db.rawQuery(fullSql, null);

        try {

            if (cursor != null) {
                cursor.moveToFirst();

                do {
                    TicketDetail ts = new TicketDetail();
                    ts.customerName = "" + cursor.getString(1);
                    ts.phone = cursor.getString(2);
                    ts.description = cursor.getString(3);
                    ts.discount = cursor.getString(4);
                    ts.id = cursor.getInt(0);
                    ts.volume = "" + cursor.getInt(5);
                    ts.createdDate = cursor.getString(6);
                    ts.tickets = getTempNumbers(cursor.getInt(0));
                    ts.ticketCount = ts.tickets.size() <= 5 ? "" + ts.tickets.size() : ts.tickets.size() + "+";

                    result.add(ts);
                } while (cursor.moveToNext());
            }

            db.close();
        }catch (Exception e){

        }

        cursor.close();
        return result;
    }

    /**
     * Uses the same filters as getSalesJson: no paging, oldest first, each sale carrying its full
     * number list.
     */
    public List<TicketDetail> getSalesByDate(int volume,String date){
        List<TicketDetail> result=new ArrayList<TicketDetail>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="";
        String[] args=null;
        if(volume==0){
            fullSql="select * from sale order by created_date";
        }else if(date.equals("00-00-0000")) {
            fullSql = "select * from sale where volume=" + volume + " order by created_date";
        }else{
            fullSql="select * from sale where volume="+volume+" and created_date=? order by created_date";
            args=new String[]{date};
        }
        Cursor cursor=db.rawQuery(fullSql, args);

        try {

            if (cursor != null) {
                cursor.moveToFirst();

                do {
                    TicketDetail ts = new TicketDetail();
                    // This reader has no "" prefix, so a NULL name stays null.
                    ts.customerName = cursor.getString(1);
                    ts.phone = cursor.getString(2);
                    ts.description = cursor.getString(3);
                    ts.discount = cursor.getString(4);
                    ts.id = cursor.getInt(0);
                    ts.volume = "" + cursor.getInt(5);
                    ts.createdDate = cursor.getString(6);
                    // getNumbersOfSale has no limit, so a sale with 9 numbers gets ticketCount
                    // "9+".
                    ts.tickets = getNumbersOfSale(cursor.getInt(0));
                    ts.ticketCount = ts.tickets.size() <= 5 ? "" + ts.tickets.size() : ts.tickets.size() + "+";

                    result.add(ts);
                } while (cursor.moveToNext());
            }

            db.close();
        }catch (Exception e){

        }

        cursor.close();
        return result;
    }

    /**
     * Returns one NameValue per prize group of the volume. label is the number of checked results
     * in that group, as text, and code is the group.
     */
    public List<NameValue> getPrizeCounts(String volume,String lang){
        List<NameValue> result=new ArrayList<NameValue>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select count(prize_group),prize_group,volume from checkedresult where volume=? group by prize_group";

        Cursor cursor=db.rawQuery(fullSql,new String[]{String.valueOf(volume)});


        if(cursor!=null & cursor.getCount()>0){
            cursor.moveToFirst();
            do {
                NameValue countInfo=new NameValue();
                // Only the exact string "eng" keeps the stored group. Any other lang passes it
                // through FontConverter.
                countInfo.code=lang.equals("eng")?cursor.getString(1):FontConverter.convert(cursor.getString(1));
                countInfo.label=cursor.getString(0);

                result.add(countInfo);

            }while (cursor.moveToNext());

        }

        cursor.close();
        return result;
    }

    /**
     * Returns one SalesReport per prize group, with title holding the count of matches. name keeps
     * the raw group so the lookup for items matches the stored text even when code is converted. A
     * group with 14 matches gets title "14" and only its first 10 rows in items.
     */
    public List<SalesReport> getPrizeSummaries(String volume,String lang){
        List<SalesReport> result=new ArrayList<SalesReport>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select count(prize_group),prize_group,volume from checkedresult where volume=? group by prize_group";

        Cursor cursor=db.rawQuery(fullSql, new String[]{String.valueOf(volume)});


        if(cursor!=null & cursor.getCount()>0){
            cursor.moveToFirst();
            do {
                SalesReport pi=new SalesReport();
                pi.code=lang.equals("eng")?cursor.getString(1):FontConverter.convert(cursor.getString(1));
                pi.title=cursor.getString(0);
                pi.name=cursor.getString(1);
                pi.items=getCheckedResults(cursor.getString(1),cursor.getString(2),0);

                result.add(pi);

            }while (cursor.moveToNext());

        }

        cursor.close();
        return result;
    }

    /**
     * Maps each row to a ReportItem: name is the customer, code the phone and value the matched
     * number from column 5.
     */
    public List<ReportItem> getCheckedResults(String prize,String volume,int offset){
        List<ReportItem> result=new ArrayList<ReportItem>();
        SQLiteDatabase db=getReadableDatabase();
        // offset counts rows, pages of 10: offset 20 returns matches 21 to 30.
        String fullSql="select * from checkedresult where prize_group=? and volume=? limit "+offset+" ,10";

        Cursor cursor=db.rawQuery(fullSql, new String[]{String.valueOf(prize),String.valueOf(volume)});


        if(cursor!=null & cursor.getCount()>0){
            cursor.moveToFirst();
            do {
                ReportItem cri=new ReportItem();
                cri.name=cursor.getString(1);
                cri.value=cursor.getString(5);
                cri.code=cursor.getString(2);

                result.add(cri);

            }while (cursor.moveToNext());

        }

        cursor.close();
        return result;
    }

    /**
     * Counts salenumber rows that join to a sale under the same three filters as getSales and
     * returns the count as text.
     */
    public String countNumbers(int volume,String date){
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="";
        String[] args=null;
        if(volume==0){
            fullSql="select count(sn_id) from salenumber,sale where sale.sid=salenumber.sid";
        }else if(date.equals("00-00-0000")) {
            fullSql = "select count(sn_id) from salenumber,sale where volume=" + volume + " and sale.sid=salenumber.sid";
        }else{
            fullSql="select count(sn_id) from sale,salenumber where volume="+volume+" and created_date=? and sale.sid=salenumber.sid";
            args=new String[]{date};
        }
        Cursor cursor=db.rawQuery(fullSql, args);

        if(cursor!=null) {
            cursor.moveToFirst();
            // An aggregate without group by always yields one row, so "0" is returned only when
            // rawQuery gives null.
            return "" + cursor.getString(0);
        }

        return "0";
    }

    /**
     * Looks up the name of one volume id.
     */
    public String getVolumeName(String vid){
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select vname from volume where vid=?";
        Cursor cursor=db.rawQuery(fullSql, new String[]{String.valueOf(vid)});

        // An id not in the volume table has no row and gives "".
        if(cursor!=null & cursor.getCount()>0) {
            cursor.moveToFirst();
            return ""+cursor.getString(0);
        }

        return "";
    }

    /**
     * Returns at most 6 numbers of a sale; getSales and its ticketCount rely on this cap.
     */
    public List<NumberRow> getFirstNumbers(int sid){
        List<NumberRow> numbers=new ArrayList<NumberRow>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select * from salenumber where sid="+sid+" limit 0,6";
        Cursor cursor=db.rawQuery(fullSql,null);

        if(cursor!=null){
            try{
                // From the start position before the first row, moveToNext moves to the first row,
                // just as moveToFirst does.
                cursor.moveToNext();

                do{
                    NumberRow nr=new NumberRow();
                    nr.code=cursor.getString(2);
                    nr.label=cursor.getString(3);

                    numbers.add(nr);
                }while (cursor.moveToNext());

            }catch (Exception e){

            }
        }
        cursor.close();
        return numbers;
    }

    public List<NumberRow> getTempFirstNumbers(int sid){
        List<NumberRow> numbers=new ArrayList<NumberRow>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select * from salenumbertempo where sid="+sid+" limit 0,6";
        Cursor cursor=db.rawQuery(fullSql,null);

        if(cursor!=null){
            try{
                cursor.moveToNext();

                do{
                    NumberRow nr=new NumberRow();
                    nr.code=cursor.getString(2);
                    nr.label=cursor.getString(3);

                    numbers.add(nr);
                }while (cursor.moveToNext());

            }catch (Exception e){

            }
        }
        cursor.close();
        return numbers;
    }

    /**
     * Returns every number of a sale, with no row cap.
     */
    public List<NumberRow> getNumbers(int sid){
        List<NumberRow> numbers=new ArrayList<NumberRow>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select * from salenumber where sid="+sid;
        Cursor cursor=db.rawQuery(fullSql, null);

        if(cursor!=null){
            try {
                cursor.moveToFirst();
                do {
                    NumberRow nr=new NumberRow();
                    nr.code=cursor.getString(2);
                    nr.label=cursor.getString(3);
                    numbers.add(nr);
                }while (cursor.moveToNext());
            }catch (Exception e){

            }
        }
        cursor.close();
        return numbers;
    }

    /**
     * Runs the same query as getNumbers and returns every number of the sale.
     */
    public List<NumberRow> getNumbersOfSale(int sid){
        List<NumberRow> numbers=new ArrayList<NumberRow>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select * from salenumber where sid="+sid;
        Cursor cursor=db.rawQuery(fullSql,null);

        if(cursor!=null){
            try{
                cursor.moveToNext();

                do{
                    NumberRow nr=new NumberRow();
                    nr.code=cursor.getString(2);
                    nr.label=cursor.getString(3);

                    numbers.add(nr);
                }while (cursor.moveToNext());

            }catch (Exception e){

            }
        }
        cursor.close();
        return numbers;
    }

    /**
     * Only volumes with both a tosaleticket row and a matching volume row are returned. name keeps
     * the stored name for "eng" and is converted otherwise.
     */
    public List<CountInfo> getTicketCounts(String lang){
        List<CountInfo> result=new ArrayList<CountInfo>();
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.rawQuery("select tsvolumeid,tscount,vname from tosaleticket,volume" +
                " where tosaleticket.tsvolumeid=volume.vid ",null);

        if(cursor!=null){
            try{
                cursor.moveToNext();

                do{
                    CountInfo ti=new CountInfo();
                    ti.volumeId=cursor.getInt(0);
                    ti.name=lang.equals("eng")?cursor.getString(2):FontConverter.convert(cursor.getString(2));
                    ti.ticketCount=cursor.getInt(1);

                    result.add(ti);
                }while (cursor.moveToNext());

            }catch (Exception e){

            }
        }


        cursor.close();
        return result;
    }

    /**
     * Turns each salenumber row of the sale into a JSON object with the keys sn_id, sid, snumber
     * and sprice, writing NULL values as "".
     */
    public JSONArray getNumbersJson(int sid){
        JSONArray result=new JSONArray();
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from salenumber where sid="+sid,null);

        if(cursor!=null){
            try{
                cursor.moveToNext();

                do{
                    JSONObject nr=new JSONObject();
                    int total_cols = cursor.getColumnCount();

                    for( int i=0;i<total_cols;i++ )
                    {
                        if( cursor.getColumnName(i) != null )
                        {
                            try
                            {

                                if( cursor.getString(i) != null )
                                {
                                    nr.put( cursor.getColumnName(i),  cursor.getString(i) );
                                }
                                else
                                {
                                    nr.put( cursor.getColumnName(i),  "" );
                                }
                            }
                            catch( Exception e )
                            {
                            }
                        }
                    }

                    result.put(nr);
                }while (cursor.moveToNext());

            }catch (Exception e){

            }
        }


        cursor.close();
        return result;
    }

    /**
     * Returns every temp number of a temp sale, with no row cap.
     */
    public List<NumberRow> getTempNumbers(int sid){
        List<NumberRow> numbers=new ArrayList<NumberRow>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select * from salenumbertempo where sid="+sid;
        Cursor cursor=db.rawQuery(fullSql,null);

        if(cursor!=null){
            try{
                cursor.moveToNext();

                do{
                    NumberRow nr=new NumberRow();
                    nr.code=cursor.getString(2);
                    nr.label=cursor.getString(3);
                    numbers.add(nr);
                }while (cursor.moveToNext());

            }catch (Exception e){

            }
        }
        cursor.close();
        return numbers;
    }

    /**
     * Lists each volume id that has checked results and a row in volume, once per id. An id with
     * no volume row is left out by the join.
     */
    public List<VolumeItem> getVolumesWithResults(){
        List<VolumeItem> result=new ArrayList<VolumeItem>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select distinct(volume),v.vname from checkedresult as cr,volume as v" +
                " where cr.volume=v.vid";

        Cursor cursor=db.rawQuery(fullSql, null);


        if(cursor!=null & cursor.getCount()>0){
            cursor.moveToFirst();
            do {
                VolumeItem vi=new VolumeItem();

                // code takes the volume id from column 0 and name the name, the same as in the other
                // volume lists.
                vi.name=cursor.getString(1);

                vi.code=cursor.getString(0);
                result.add(vi);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return result;
    }

    /**
     * Lists each volume that has at least one sale and a volume row, giving its id as code and its
     * name as name.
     */
    public List<VolumeItem> getVolumesWithSales(){
        List<VolumeItem> result=new ArrayList<VolumeItem>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select distinct(s.volume),v.vname from sale as s,volume as v" +
                " where s.volume=v.vid";

        Cursor cursor=db.rawQuery(fullSql, null);


        if(cursor!=null & cursor.getCount()>0){
            cursor.moveToFirst();
            do {
                VolumeItem vi=new VolumeItem();

                vi.code=cursor.getString(0);

                vi.name=cursor.getString(1);

                result.add(vi);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return result;
    }

    /**
     * Returns every row of volume in cursor order, with vid as code and vname as name; an empty
     * table gives an empty list.
     */
    public List<VolumeItem> getAllVolumes(){
        List<VolumeItem> result=new ArrayList<VolumeItem>();
        SQLiteDatabase db=getReadableDatabase();
        String fullSql="select * from volume";

        Cursor cursor=db.rawQuery(fullSql, null);


        if(cursor!=null & cursor.getCount()>0){
            cursor.moveToFirst();
            do {
                VolumeItem vi=new VolumeItem();

                vi.code=cursor.getString(0);

                vi.name=cursor.getString(1);

                result.add(vi);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return result;
    }

}
