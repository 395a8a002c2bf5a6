/*
 * Holds mutable static location strings shared across the process; each stays null until assigned.
 */
package com.bupt.pharmacyclient;

public class PharmacyConstant {
    public static String privince;
    public static String city;
    public static String town;
}
