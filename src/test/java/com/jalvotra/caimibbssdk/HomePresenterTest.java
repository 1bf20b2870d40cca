package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvotra.caimibbssdk.data.BBSForumData;
import com.jalvotra.caimibbssdk.presenter.HomePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The forum home's tab rules: pinned forums apart, display order, moves, and the feed tab. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    private static BBSForumData forum(String fid, int order, boolean myBook, boolean move, String url) {
        BBSForumData f = new BBSForumData();
        f.fid = fid;
        f.name = fid;
        f.displayOrder = order;
        f.isMyBook = myBook;
        f.isMove = move;
        f.url = url;
        return f;
    }

    private static String fids(List<BBSForumData> forums) {
        StringBuilder sb = new StringBuilder();
        for (BBSForumData f : forums) {
            sb.append(f.fid).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void pinnedForumsStandApartAndTheRestFollowDisplayOrder() {
        HomePresenter presenter = new HomePresenter();
        List<BBSForumData> input = new ArrayList<>();
        input.add(forum("3", 3, true, false, "http://h/m/forum?fid=3"));
        input.add(forum("1", 1, true, false, "http://h/m/feed"));
        input.add(forum("9", 0, false, true, "http://h/m/forum?fid=9"));
        presenter.setForums(input);

        assertEquals("1 3", fids(presenter.getForums()));
        assertEquals("9", fids(presenter.getPinnedForums()));
        assertEquals("1", presenter.getFeedForumId());
        assertEquals(-1, presenter.indexOfForumId("9"));
    }

    @Test
    public void movingAForumMarksTheListModified() {
        HomePresenter presenter = new HomePresenter();
        List<BBSForumData> input = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            input.add(forum(String.valueOf(i), i, true, false, "http://h/m/"));
        }
        presenter.setForums(input);
        presenter.moveForum(0, 2);
        assertEquals("2 3 1 4", fids(presenter.getForums()));
        presenter.moveForum(3, 0);
        assertEquals("4 2 3 1", fids(presenter.getForums()));
        assertTrue(presenter.isModified());
    }

    @Test
    public void aMovedForumOfMineSortsAfterTheOthers() {
        HomePresenter presenter = new HomePresenter();
        List<BBSForumData> input = new ArrayList<>();
        input.add(forum("2", 2, true, false, "http://h/m/forum?fid=2"));
        input.add(forum("5", 1, true, true, "http://h/m/forum?fid=5"));
        presenter.setForums(input);

        assertEquals("2 5", fids(presenter.getForums()));
    }

    @Test
    public void anEmptyNavigationKeepsTheDefaultForum() {
        HomePresenter presenter = new HomePresenter();
        presenter.setForums(new ArrayList<BBSForumData>());
        assertEquals("16281", fids(presenter.getForums()));
    }
}
