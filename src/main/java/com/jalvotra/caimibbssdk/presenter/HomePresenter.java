/*
 * Holds the forum tabs for a home screen. setForums splits incoming forums into a pinned list and
 * a main list, sorts both, and records the ids of the feed and recommend forums by their URL
 * paths. addForum, removeForum and moveForum change only the main list and set the modified flag,
 * which stays set until setModified clears it. While the main list is empty, getForums returns
 * BBSForumData's default forums instead.
 */
package com.jalvotra.caimibbssdk.presenter;

import android.net.Uri;

import com.jalvotra.caimibbssdk.data.BBSForumData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomePresenter {
    /*
     *  所有标签
     */
    private List<BBSForumData> forums = new ArrayList<>();

    /*
     *  置顶标签
     */
    private List<BBSForumData> pinnedForums = new ArrayList<>();

    /*
     *  操作时修改
     */
    private boolean modified = false;

    private String feedForumId;
    private String recommendForumId;
    public HomePresenter() {
    }

    /**
     * A null or empty argument leaves every field unchanged; otherwise both lists are rebuilt. A
     * forum goes to the pinned list only when isMove is true and isMyBook is false. The feed and
     * recommend ids are not reset here, so ids from an earlier call remain when the new list lacks
     * those forums.
     */
    public void setForums(List<BBSForumData> forums) {
        if (forums != null && !forums.isEmpty()) {
            this.forums.clear();
            this.pinnedForums.clear();
            for (int i = 0; i < forums.size(); i++) {
                BBSForumData forum = forums.get(i);
                if (!forum.isMyBook && forum.isMove) {
                    pinnedForums.add(forum);
                } else {
                    this.forums.add(forum);
                }
                cacheSpecialForumIds(forum);
            }
            //都要排序
            Collections.sort(this.forums);
            Collections.sort(pinnedForums);
        }
    }

    public List<BBSForumData> getForums() {
        return forums.isEmpty() ? BBSForumData.getDefaultForums() : forums;
    }

    public List<BBSForumData> getPinnedForums(){
        return pinnedForums;
    }

    public void addForum(BBSForumData forum) {
        modified = true;
        forum.isMyBook = true;
        forums.add(forum);
    }

    public void removeForum(BBSForumData forum) {
        modified = true;
        forum.isMyBook = false;
        forums.remove(forum);
    }

    /**
     * The forum is inserted before the old slot is removed, so the insert index is shifted to
     * allow for the removal. For [A,B,C,D], moveForum(0,2) adds A at 3 to give [A,B,C,A,D], then
     * removes index 0 to give [B,C,A,D]. moveForum(3,1) adds D at 1 to give [A,D,B,C,D], then
     * removes index 4 to give [A,D,B,C].
     */
    public void moveForum(int from, int to) {
        modified = true;
        BBSForumData forum = forums.get(from);
        if (from < to) {
            forums.add(to + 1, forum);
            forums.remove(from);
        } else {
            forums.add(to, forum);
            forums.remove(from + 1);
        }
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public int indexOfForum(int fid) {
        return indexOfForumId(String.valueOf(fid));
    }

    /**
     * Linear search of the main list only; pinned forums are never found. Returns -1 when nothing
     * matches, and a null fid throws on equals.
     */
    public int indexOfForumId(String fid) {
        for (int i = 0; i < forums.size(); i++) {
            BBSForumData f = forums.get(i);
            if (f != null && fid.equals(f.fid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 缓存特殊的tab
     */
    private void cacheSpecialForumIds(BBSForumData forum) {
        // Matching uses the URL path alone, with or without a trailing slash. When several forums
        // match, the last one seen wins.
        Uri uri = Uri.parse(forum.url);
        if (uri.getPath().equals("/m/feed") || uri.getPath().equals("/m/feed/")) {
            feedForumId = forum.fid;
        }
        if (uri.getPath().equals("/app/recommend") || uri.getPath().equals("/app/recommend/")) {
            recommendForumId = forum.fid;
        }
    }

    /**
     * Performs the same search over the main list as indexOfForumId.
     */
    public int findForumIndex(String fid) {
        for (int i = 0; i < forums.size(); i++) {
            BBSForumData f = forums.get(i);
            if (f != null && fid.equals(f.fid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares tag with ffid, not fid, and returns the fid of the first match, or an empty string
     * when nothing matches.
     */
    public String getForumIdByTag(String tag) {
        for (int i = 0; i < forums.size(); i++) {
            BBSForumData f = forums.get(i);
            if (f != null && tag.equals(f.ffid)) {
                return f.fid;
            }
        }
        return "";
    }

    public String getFeedForumId() {
        return feedForumId;
    }

    public String getRecommendForumId() {
        return recommendForumId;
    }
}
