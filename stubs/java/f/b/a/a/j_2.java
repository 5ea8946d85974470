/* Stand-in for TinyPinyin's PinyinMapDict (renamed f.b.a.a.j_2; com.github.promeg:tinypinyin is not
 * served by Maven Central): a dictionary backed by a word -> pinyin syllables map that b()
 * (= mapping()) returns. */
package f.b.a.a;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Unlike TinyPinyin's PinyinMapDict, which implements the PinyinDict interface, this stub
 * implements no interface, so it cannot be passed where a PinyinDict is expected.
 */
public abstract class j_2 {

    /** The word -> pinyin syllables map. */
    public abstract Map<String, String[]> b();

    /** The words this dictionary knows. */
    public Set<String> words() {
        Map<String, String[]> map = b();
        return map == null ? Collections.<String>emptySet() : map.keySet();
    }

    /** The syllables of a word, or null when the word is unknown. */
    public String[] toPinyin(String word) {
        Map<String, String[]> map = b();
        return map == null ? null : map.get(word);
    }
}
