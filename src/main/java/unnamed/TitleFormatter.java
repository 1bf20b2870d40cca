package unnamed;

/** Turns a tab's item (e.g. an FpTabBean) into the title its pager shows. */
public interface TitleFormatter {
    CharSequence create(Object item);
}
