/*
 * Declares the platform services the game calls: rating the app, showing leaderboards and
 * achievements, submitting scores per mode, unlocking achievements and signing in.
 */
package com.aldalor.TapTheRightColor;

public interface  ActionResolver {
    void rateApp();
    void getLeaderboardNormalGPGS();
    void getLeaderboardShuffleGPGS();
    void getLeaderboards();
    void getAchievementsGPGS();
    void submitScoreNormalGPGS(int score);
    void submitScoreShuffleGPGS(int score);
    void unlockAchievementGPGS(String achievementId);
    boolean getSignedInGPGS();
    void loginGPGS();
}
