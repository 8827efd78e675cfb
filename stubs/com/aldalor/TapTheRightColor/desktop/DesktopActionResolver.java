package com.aldalor.TapTheRightColor.desktop;

import com.aldalor.TapTheRightColor.ActionResolver;
import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play Games Services (sign-in, leaderboards, achievements) and the app store's
 * rating page, which are not rebuilt for the desktop. It keeps the player's state in memory and
 * logs what the game asks of it.
 */
public class DesktopActionResolver implements ActionResolver {

    private static final String TAG = "PlayGamesStandIn";

    private boolean signedIn = false;
    private final Map<String, Integer> bestScores = new HashMap<String, Integer>();
    private final Set<String> achievements = new HashSet<String>();

    @Override
    public void rateApp() {
        Gdx.app.log(TAG, "rateApp: the store's rating page would open");
    }

    @Override
    public void getLeaderboardNormalGPGS() {
        showLeaderboard("normal");
    }

    @Override
    public void getLeaderboardShuffleGPGS() {
        showLeaderboard("shuffle");
    }

    @Override
    public void getLeaderboards() {
        showLeaderboard("normal");
        showLeaderboard("shuffle");
    }

    @Override
    public void getAchievementsGPGS() {
        Gdx.app.log(TAG, "achievements unlocked: " + achievements);
    }

    @Override
    public void submitScoreNormalGPGS(int score) {
        submitScore("normal", score);
    }

    @Override
    public void submitScoreShuffleGPGS(int score) {
        submitScore("shuffle", score);
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        // The game over screen asks again every frame; only the first unlock is news.
        if (achievements.add(achievementId)) {
            Gdx.app.log(TAG, "achievement unlocked: " + achievementId);
        }
    }

    @Override
    public boolean getSignedInGPGS() {
        return signedIn;
    }

    @Override
    public void loginGPGS() {
        signedIn = true;
        Gdx.app.log(TAG, "signed in");
    }

    private void submitScore(String leaderboard, int score) {
        // The game over screen submits every frame; only a raised best is news.
        if (score > best(leaderboard)) {
            bestScores.put(leaderboard, score);
            Gdx.app.log(TAG, "new best on leaderboard " + leaderboard + ": " + score);
        }
    }

    private void showLeaderboard(String leaderboard) {
        Gdx.app.log(TAG, "leaderboard " + leaderboard + ", best " + best(leaderboard));
    }

    private int best(String leaderboard) {
        Integer score = bestScores.get(leaderboard);
        return score == null ? 0 : score;
    }
}
