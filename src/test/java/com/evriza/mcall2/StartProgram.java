package com.evriza.mcall2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the program under Robolectric
 * and prints each screen. -Dsteps="type:id=text,click:id,..." acts on the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void run() {
        AppDriver driver = new AppDriver(true);
        try {
            driver.start();
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(",")) {
                if (step.isEmpty()) continue;
                String[] kv = step.split(":", 2);
                if (kv[0].equals("type")) {
                    String[] idText = kv[1].split("=", 2);
                    driver.type(idText[0], idText[1]);
                } else if (kv[0].equals("click")) {
                    // A view not shown yet (the guide's last page) is waited for, as a user waits.
                    if (driver.view(kv[1]).isShown()) driver.click(kv[1]);
                    else driver.clickOnceShown(kv[1]);
                    driver.follow(3000);
                    System.out.println("   after click " + kv[1] + ": " + driver.text());
                    if (driver.latestToast() != null) System.out.println("   toast: " + driver.latestToast());
                }
            }
        } finally {
            driver.stop();
        }
    }
}
