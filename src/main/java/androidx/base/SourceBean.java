/*
 * Serializable data holder for one configured site, whose fields are read and written only through
 * their getter and setter pairs.
 */
package androidx.base;

import java.io.Serializable;

/**
 * One site of the configuration. type: 0 XML API, 1 JSON API, 3 spider, 4 extended JSON API.
 */
public class SourceBean implements Serializable {
    /**
     * SettingBackCallback compares the home site's key to find out whether the home site changed.
     */
    private String key;
    private String name;
    private int type;
    private String api;
    private String ext;
    private String playerUrl;
    /**
     * A site is searchable unless the configuration sets false, because the field starts true.
     */
    private boolean searchable = true;

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getApi() { return api; }

    public void setApi(String api) { this.api = api; }

    public String getExt() { return ext; }

    public void setExt(String ext) { this.ext = ext; }

    public String getPlayerUrl() { return playerUrl; }

    public void setPlayerUrl(String playerUrl) { this.playerUrl = playerUrl; }

    public boolean isSearchable() { return searchable; }

    public void setSearchable(boolean searchable) { this.searchable = searchable; }
}
