package com.evriza.mcall2;

import org.junit.After;
import org.junit.Before;

/** What every test shares: the app runs anew from its start before each test, and its screens close after it. */
public abstract class AppTest {
    protected AppDriver driver;

    @Before
    public void startApp() {
        driver = new AppDriver(false);
    }

    @After
    public void stopApp() {
        driver.stop();
    }
}
