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
}
