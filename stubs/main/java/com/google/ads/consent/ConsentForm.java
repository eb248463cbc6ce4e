/*
 * Stand-in for the consent form of Google's consent library, which no registry here serves.
 * Only the members that AndroidLauncher calls; it shows nothing.
 */
package com.google.ads.consent;

public class ConsentForm {

    public void show() {
    }
}
