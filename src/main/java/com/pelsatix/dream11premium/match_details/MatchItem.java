/*
 * A plain data holder shared by every section of the match screen: the status record uses the
 * three availability flags, news rows use title and message, replacements use the in and out
 * player names, and team rows use the team path. Each use fills only its own fields, so the rest
 * stay null or false.
 */
package com.pelsatix.dream11premium.match_details;

public class MatchItem {
    private String inPlayerName;
    private boolean matchNewsAvailable;
    private String message;
    private String outPlayerName;
    private boolean replacementsAvailable;
    /**
     * Filled from the "path" child of a team entry, not from a child of the same name.
     */
    private String teamPath;
    private boolean teamsAvailable;
    private String title;

    public String getInPlayerName() {
        return this.inPlayerName;
    }

    public String getMessage() {
        return this.message;
    }

    public String getOutPlayerName() {
        return this.outPlayerName;
    }

    public String getTeamPath() {
        return this.teamPath;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isMatchNewsAvailable() {
        return this.matchNewsAvailable;
    }

    public boolean isReplacementsAvailable() {
        return this.replacementsAvailable;
    }

    public boolean isTeamsAvailable() {
        return this.teamsAvailable;
    }

    public void setInPlayerName(String inPlayerName) {
        this.inPlayerName = inPlayerName;
    }

    public void setMatchNewsAvailable(boolean matchNewsAvailable) {
        this.matchNewsAvailable = matchNewsAvailable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOutPlayerName(String outPlayerName) {
        this.outPlayerName = outPlayerName;
    }

    public void setReplacementsAvailable(boolean replacementsAvailable) {
        this.replacementsAvailable = replacementsAvailable;
    }

    public void setTeamPath(String teamPath) {
        this.teamPath = teamPath;
    }

    public void setTeamsAvailable(boolean teamsAvailable) {
        this.teamsAvailable = teamsAvailable;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
