package com.calberia;

import java.io.File;

/**
 * Hands the Images tab's files and the tapped position on to Myimageview_hd.
 */
public class Utility_hd {

    public static int position;

    public static File[] listFile;
}
