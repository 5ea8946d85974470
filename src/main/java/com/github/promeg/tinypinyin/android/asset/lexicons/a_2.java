/*
 * Loads a lexicon asset into a map of key to string array, using the application context. The
 * subclass names the asset through c; b returns the filled map.
 */
package com.github.promeg.tinypinyin.android.asset.lexicons;

import android.content.Context;

import f.b.a.a.j_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public abstract class a_2 extends j_2 {

    final Context a;

    final Map<String, String[]> b;

    public a_2(Context context) {
        this.a = context.getApplicationContext();

        b = new HashMap<String, String[]>();

        // d runs inside the constructor, so a subclass's c() is called before the subclass's own
        // fields are assigned and must not depend on them.
        d();
    }

    private void d() {
        BufferedReader br = null;

        try {
            br = new BufferedReader(new InputStreamReader(a.getAssets().open(c())));
            String line;

            while ((line = br.readLine()) != null) {
                String[] pair = line.split("\\s+");
                if (pair != null && pair.length == 2) {
                    // For the line "zhong'guo 中国" the key is "中国" and the value is
                    // {"zhong","guo"}. Lines without exactly two tokens are skipped, a repeated
                    // key keeps its last line, and after an IOException the map keeps the lines
                    // read so far.
                    b.put(pair[1], pair[0].split("'"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Map<String, String[]> b() {
        return b;
    }

    protected abstract String c();
}
