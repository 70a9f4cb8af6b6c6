package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.MyFansActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A list built on the adapter helper shows its first page and loads the next at its end. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest extends AppTest {
    @Test
    public void myFansPagesByTenAndEndsAfterTheLastPage() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_fan");
        assertEquals(MyFansActivity.class, driver.current.getClass());
        RecyclerView list = (RecyclerView) driver.view("data_list");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // 小雨 has eleven fans: the first page holds ten of them, 阿杰 first.
        driver.until(() -> driver.text().contains("阿杰"));
        assertEquals(10, adapter.getData().size());

        // Scrolling to the end asks for page two, which holds the last fan; at the end again, the list says so.
        list.scrollToPosition(adapter.getItemCount() - 1);
        driver.until(() -> driver.text().contains("南风"));
        assertEquals(11, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        driver.until(() -> driver.text().contains("没有更多了"));
        assertEquals(11, adapter.getData().size());
    }
}
