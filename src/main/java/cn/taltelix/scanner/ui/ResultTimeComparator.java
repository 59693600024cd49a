/*
 * Orders file search results newest first by comparing their time strings in reverse; for
 * zero-padded "yyyy-MM-dd HH:mm" strings this matches chronological order.
 */
package cn.taltelix.scanner.ui;

import cn.taltelix.scanner.bean.FileSearchResult;

import java.util.Comparator;

// 按时间倒序排列
final class ResultTimeComparator implements Comparator<FileSearchResult> {
    public static final ResultTimeComparator INSTANCE = new ResultTimeComparator();

    @Override
    public final int compare(FileSearchResult o1, FileSearchResult o2) {
        return o2.getTime().compareTo(o1.getTime());
    }
}
