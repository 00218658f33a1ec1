package androidx.base;

/**
 * One parser of the configuration ("parses"). type: 0 web page sniffing, 1 JSON answer.
 */
public class ParseItem {
    private final String name;
    private final String url;
    private final int type;
    private final String ext;

    public ParseItem(String name, String url, int type, String ext) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.ext = ext;
    }

    public String getName() { return name; }

    public String getUrl() { return url; }

    public int getType() { return type; }

    public String getExt() { return ext; }

    /** The url with the ext after "||", as the JSON parse tasks receive it. */
    public String mixUrl() {
        return ext.isEmpty() ? url : url + "||" + ext;
    }
}
