package com.bupt.pharmacyclient.weidget;

/**
 * An entry of a bottom menu; AddOnLineDoctorActivity only declares a list of them.
 */
public class BottomMenuItem {
}
