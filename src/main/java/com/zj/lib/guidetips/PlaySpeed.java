/*
 * A named speed value in one of an exercise's man or woman play speed lists.
 */
package com.zj.lib.guidetips;

import java.io.Serializable;

public class PlaySpeed implements Serializable {

    public String name;
    public int speed;

}
