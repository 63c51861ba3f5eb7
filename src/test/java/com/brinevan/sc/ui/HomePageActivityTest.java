/*
 * Robolectric test that starts the local backend through TestSupport, builds the home activity and
 * checks its header, which tabs are visible, the fixed tiles of the first home list and the
 * subjects the second list loads from the backend.
 */
package com.brinevan.sc.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevan.sc.TestSupport;
import com.brinevan.sc.ui.entity.EleServiceEntity;
import com.brinevan.sc.ui.entity.PubSubjectEntity;
import com.brarotix.psd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start screen shows its title, two tabs, the 7 service tiles and the backend's subject list. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @Test
    public void startShowsTilesAndSubjects() {
        TestSupport.startBackend();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();

        assertEquals("电力服务", ((TextView) home.findViewById(R.id.tv_title_id)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_use_ele_service).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_public_info).getVisibility());
        // Of the three tab views, only the first two are expected to be visible; the business tab
        // stays GONE.
        assertEquals(View.GONE, home.findViewById(R.id.tv_use_ele_business).getVisibility());

        ListView[] pages = TestSupport.homeLists(home);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < pages[0].getCount(); i++) {
            // Each item of the first page is an EleServiceEntity, and its tile label comes from
            // getTvText; the tiles are read without waiting.
            tiles.add(((EleServiceEntity) pages[0].getItemAtPosition(i)).getTvText());
        }
        assertEquals(Arrays.asList("新用户编号查询", "电费缴纳", "电费账单", "电费分析", "模拟计费", "服务网点", "进度查询"), tiles);

        // The subject list fills in after the backend replies, so the test polls until all three
        // subjects have arrived before reading the first one.
        TestSupport.waitFor(() -> pages[1].getCount() == 3);
        assertEquals("最新公告", ((PubSubjectEntity) pages[1].getItemAtPosition(0)).getSUBJECT());
    }
}
