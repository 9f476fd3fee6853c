// Stand-in for the FlycoTabLayout library (com.flyco.tablayout), not served by any registry: the
// title and icons of one tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
