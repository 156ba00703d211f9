/*
 * Computes a character diff in two passes. It first fills a longest-common-subsequence table from
 * the ends of both strings, then walks forward, grouping characters into EQUAL, DELETE and INSERT
 * runs. The table holds (n+1)×(m+1) ints, so time and memory grow with the product of the lengths.
 * Two empty strings give an empty list.
 */
package com.gallavik.xkanjiplus.helper;

import java.util.LinkedList;

/*
    逐字比较两个字符串 (最长公共子序列)
 */
public class DiffMatcher {

    /**
     * Character diff of a against b. Each changed region gives its DELETE run before its INSERT
     * run, and neighbouring characters with the same operation are merged into one entry.
     */
    public LinkedList<DiffEntry> diff(String a, String b) {
        int n = a.length(), m = b.length();
        // common[i][j] = length of the longest common subsequence of a[i..] and b[j..]
        int[][] common = new int[n + 1][m + 1];
        // Row n and column m stay 0, the common length of an empty suffix, so reading [i + 1] and
        // [j + 1] never goes out of bounds.
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                if (a.charAt(i) == b.charAt(j)) {
                    common[i][j] = common[i + 1][j + 1] + 1;
                } else {
                    common[i][j] = Math.max(common[i + 1][j], common[i][j + 1]);
                }
            }
        }

        LinkedList<DiffEntry> diffs = new LinkedList<>();
        StringBuilder equal = new StringBuilder();
        StringBuilder deleted = new StringBuilder();
        StringBuilder inserted = new StringBuilder();
        int i = 0, j = 0;
        while (i < n || j < m) {
            // Equal characters are matched at once; closing any open DELETE or INSERT run first
            // keeps each change region ahead of the text that follows it.
            if (i < n && j < m && a.charAt(i) == b.charAt(j)) {
                flush(diffs, DiffOperation.DELETE, deleted);
                flush(diffs, DiffOperation.INSERT, inserted);
                equal.append(a.charAt(i));
                i++;
                j++;
            } else {
                flush(diffs, DiffOperation.EQUAL, equal);
                // Deletes when b is used up, or when skipping a[i] keeps at least as long a common
                // subsequence as skipping b[j]. Ties favour deletion. For a="ab", b="ac": 'a' is
                // equal, then common[2][1]=0 >= common[1][2]=0 deletes 'b', then i==n inserts 'c',
                // giving EQUAL "a", DELETE "b", INSERT "c". The i < n guard also keeps common[i +
                // 1] in range.
                if (j == m || (i < n && common[i + 1][j] >= common[i][j + 1])) {
                    deleted.append(a.charAt(i));
                    i++;
                } else {
                    inserted.append(b.charAt(j));
                    j++;
                }
            }
        }
        // Only the last open runs are left; flushing DELETE before INSERT keeps that order at the
        // end too.
        flush(diffs, DiffOperation.EQUAL, equal);
        flush(diffs, DiffOperation.DELETE, deleted);
        flush(diffs, DiffOperation.INSERT, inserted);
        return diffs;
    }

    /**
     * Adds nothing for an empty builder, so unconditional calls create no empty entries; the
     * builder is cleared for the next run.
     */
    private static void flush(LinkedList<DiffEntry> diffs, DiffOperation operation, StringBuilder text) {
        if (text.length() > 0) {
            diffs.add(new DiffEntry(operation, text.toString()));
            text.setLength(0);
        }
    }
}
