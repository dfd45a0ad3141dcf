package com.zaltatro.common.business.unicom.api;

/*
 * Stand-in for the carrier's free-data package service (a billing service outside this program,
 * not rebuilt): the package is never paid here.
 */
public class UnicomFeedbackApi {

    /** The reasons a user gives for ending the package: nobody takes them here. */
    public void submit(String phoneNumber, String reason, String text) {
    }
}
