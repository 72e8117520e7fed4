package com.garbedor.serviceProvider;

import com.garbedor.serviceProvider.main.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LoginTest extends HostedTest {
    @Test
    public void merchantLogsInAndReachesHome() throws Exception {
        loginAs(MERCHANT_PHONE, MERCHANT_PASSWORD, R.id.rb_shop);
        host.await(HomeActivity.class);
    }

    @Test
    public void technicianLogsInAndReachesHome() throws Exception {
        loginAs(TECHNICIAN_PHONE, TECHNICIAN_PASSWORD, R.id.rb_tech);
        host.await(HomeActivity.class);
    }
}
