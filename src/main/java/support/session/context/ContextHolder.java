package support.session.context;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for code that has no screen at hand.
 */
public class ContextHolder extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
