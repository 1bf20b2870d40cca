/*
 * Maps a combined headline and member entrance bean into a Headline with two optional parts: an
 * entrance, and a header line that holds a list of headers. Three private overloads, picked by
 * argument type, handle the nested levels. Each returns null for null input, except the list
 * overload.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.HeadlineMemberEntranceBean;
import com.finance.home.domain.model.Headline;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HeadlineMapper implements IMapper<HeadlineMemberEntranceBean, Headline> {

    @Inject
    HeadlineMapper() {}

    @Override
    public Headline transform(HeadlineMemberEntranceBean from) {
        if (from == null) {
            return null;
        }

        Headline to = new Headline();
        // A null entrance or header line leaves only that part null; the other part is still
        // mapped.
        to.setEntrance(transform(from.getEntranceVo()));
        to.setHeaderLine(transform(from.getHeaderLineVo()));

        return to;
    }

    private Headline.Entrance transform(HeadlineMemberEntranceBean.EntranceVoBean from) {
        if (from == null) {
            return null;
        }

        Headline.Entrance to = new Headline.Entrance();
        to.setIconUrl(from.getIconUrl());
        to.setLinkUrl(from.getLinkUrl());
        return to;
    }

    private Headline.HeaderLine transform(HeadlineMemberEntranceBean.HeaderLineVoBean from) {
        if (from == null) {
            return null;
        }

        Headline.HeaderLine to = new Headline.HeaderLine();
        to.setIconUrl(from.getIconUrl());
        to.setList(transform(from.getList()));
        return to;
    }

    /**
     * A null list yields an empty list, so a HeaderLine never gets a null list from here; each
     * header copies only content URL and title.
     */
    private List<Headline.HeaderLine.Header> transform(List<HeadlineMemberEntranceBean.HeaderLineVoBean.ListBean> list) {
        if (list == null) {
            return new ArrayList<>();
        }

        List<Headline.HeaderLine.Header> headers = new ArrayList<>();
        for (HeadlineMemberEntranceBean.HeaderLineVoBean.ListBean bean : list) {
            Headline.HeaderLine.Header header = new Headline.HeaderLine.Header();
            header.setContentUrl(bean.getContentUrl());
            header.setTitle(bean.getTitle());
            headers.add(header);
        }

        return headers;
    }
}
