package unnamed;

import android.os.Bundle;

/**
 * Holds a name and an argument Bundle that starts empty. Callers fill the Bundle in through
 * getArgs.
 */
public class AdRequest {
    private String name = "";
    private Bundle args = null;

    public AdRequest(String name) {
        this.name = name;
        args = new Bundle();
    }

    public String getName() {
        return name;
    }

    public Bundle getArgs() {
        return args;
    }

    /** The unit id: the names the adapters and AdConfigs use for getName and getArgs. */
    public String getId() {
        return name;
    }

    public Bundle getBundle() {
        return args;
    }

    public Bundle getParams() {
        return args;
    }

    public Bundle getExtras() {
        return args;
    }
}
