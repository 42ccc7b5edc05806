package com.ac.abraiptv.model;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A channel's programme guide as the server sends it: the current programme and the next one, with
 * their start times in seconds since the epoch.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
public class EpgChannel {
    private String current;
    private String desc_current;
    private int start_current;
    private String next;
    private String desc_next;
    private int start_next;

    /**
     * The programmes as a list, the current one first; each entry holds its programme in the
     * current fields, which are the ones the EPG list shows.
     */
    public List<EpgChannel> toList() {
        List<EpgChannel> programmes = Lists.newArrayList(this);
        if (next != null) {
            programmes.add(EpgChannel.builder().current(next).desc_current(desc_next).start_current(start_next).build());
        }
        return programmes;
    }
}
