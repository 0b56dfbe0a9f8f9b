/*
 * Holds one match's fields as plain strings. CricketFragment fills it from a database snapshot and
 * CricketMatchAdapter reads it when it binds a row. The implicit no-argument constructor and the
 * getter/setter pairs let getValue(MatchInfo.class) build an instance. The fragment then
 * overwrites every field with String.valueOf of the matching child, so a missing child arrives
 * here as the text "null", not a null reference.
 */
package com.pelsatix.dream11premium.user;

public class MatchInfo {

    /**
     * checkAtDate and checkAtTime stay separate. The adapter joins them with one space and parses
     * the result as "MMM dd, yyyy HH:mm:ss", so they must fit "MMM dd, yyyy" and "HH:mm:ss".
     */
    private String matchCategory, matchId, tournamentName, team1Name, team2Name, teamStatus, checkAtDate, checkAtTime;

    public String getCheckAtTime() {
        return checkAtTime;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getMatchCategory() {
        return matchCategory;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getCheckAtDate() {
        return checkAtDate;
    }

    public String getTeamStatus() {
        return teamStatus;
    }

    public void setCheckAtTime(String checkAtTime) {
        this.checkAtTime = checkAtTime;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setMatchCategory(String matchCategory) {
        this.matchCategory = matchCategory;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setTeamStatus(String teamStatus) {
        this.teamStatus = teamStatus;
    }

    public void setCheckAtDate(String checkAtDate) {
        this.checkAtDate = checkAtDate;
    }
}
