package app.callback;

public interface ResultListener {

    /**
     * Receives a row position followed by that row's fields as separate arguments.
     */
    void onResult(int index, int entryId, String name, String status, String drawNo, String prizeCode, String drawDate, String prizeLabel);
}
