/* Stand-in for indexablerv (me.yokeyword.indexablerv, IndexableRecyclerView), not served by Maven Central: IndexableEntity, an item indexed by the text getFieldIndexBy() returns. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
