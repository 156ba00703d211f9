/*
 * Turns a sentence and its reading into HTML ruby markup, using a diff between the two strings,
 * and builds pairs of that markup with a meaning. toRubyHtml copies equal runs as they are. A
 * deleted run directly followed by an inserted run becomes base text annotated with the inserted
 * text. Both list builders pass each example through toRubyHtml and return an empty list on null
 * input.
 */
package com.gallavik.xkanjiplus.core;

import android.support.v4.util.Pair;

import com.gallavik.xkanjiplus.helper.DiffEntry;
import com.gallavik.xkanjiplus.helper.DiffMatcher;
import com.gallavik.xkanjiplus.helper.DiffOperation;
import com.gallavik.xkanjiplus.model.GrammarExample;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RubyTextBuilder {

    private static DiffMatcher differ = new DiffMatcher();

    /*
        生成 HTML Ruby 标签源码
     */
    public static String toRubyHtml(String text, String reading){
        StringBuilder buffer = new StringBuilder();
        LinkedList<DiffEntry> diffs = differ.diff(text, reading);
        for (int i = 0; i < diffs.size(); i ++){
            DiffEntry entry = diffs.get(i);
            if (entry.operation == DiffOperation.EQUAL){
                buffer.append(entry.text);
            }else if (entry.operation == DiffOperation.DELETE){
                // For example, if the matcher yields DELETE 漢字, INSERT かんじ, EQUAL を, the output is
                // <ruby>漢字<rt>かんじ</rt></ruby>を.
                if (i + 1 < diffs.size() && (diffs.get(i + 1).operation == DiffOperation.INSERT)){
                    buffer.append("<ruby>" + entry.text + "<rt>" + diffs.get(i + 1).text + "</rt></ruby>");
                    // Skips the INSERT that was just used. An INSERT with no DELETE before it
                    // matches no branch and is dropped.
                    i ++;
                }else{
                    // A deletion with no insert after it is kept as plain text, with no
                    // annotation.
                    buffer.append(entry.text);
                }
            }
        }
        return buffer.toString();
    }

    /*
        根据 "原文:读音:释义" 格式的文本生成语法例句列表
     */
    public static List<Pair<String, String>> parseGrammarPairs(String rubyText){
        List<Pair<String, String>> relations = new ArrayList<>();
        if (rubyText == null) return relations;
        String rawGrammars[] = rubyText.split("\n");
        for (String grammar : rawGrammars){
            String tokens[] = grammar.split(":");
            // Lines with fewer than two colons are skipped.
            if (tokens.length >= 3){
                String input = tokens[0].trim();
                String transcript = tokens[1].trim();
                // The offset uses untrimmed token lengths, so it points just past the second colon
                // in the raw line. For "食べる:たべる:to eat: formal" it is 3+3+2=8, and the meaning
                // becomes "to eat: formal", keeping any later colons.
                int start = tokens[0].length() + tokens[1].length() + 2;
                String meaning = grammar.substring(start).trim();
                relations.add(new Pair<>(toRubyHtml(input, transcript), meaning));
            }
        }
        return relations;
    }

    /*
        根据 GrammarExample 数据 生成语法例句列表
     */
    public static List<Pair<String, String>> toGrammarPairs(List<GrammarExample> example){
        List<Pair<String, String>> relations = new ArrayList<>();
        if (example == null) return relations;
        for (GrammarExample item : example){
            // An example with any null field is left out rather than producing a partial pair.
            if (item.getContent() == null || item.getTranscription() == null || item.getMean() == null) continue;
            relations.add(new Pair<>(toRubyHtml(item.getContent(), item.getTranscription()), item.getMean()));
        }
        return relations;
    }
}
