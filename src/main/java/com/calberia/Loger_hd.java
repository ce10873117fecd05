package com.calberia;

 /**
  * Package-private and final; only classes in com.calberia can call it.
  */
 final class Loger_hd {

    /**
     * Builds the log text; nothing is printed.
     *
     * @param s String to log
     */
    public static void print(String s) {
        StringBuilder builder = new StringBuilder();
        builder.append(s);
    }
}
