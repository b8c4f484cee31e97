package galrifen.bookreading.javafiles;

import android.content.SharedPreferences;

public class Preferences {

	//Declaring name of preferences file
	public static final String PREFS_NAME = "options";
	private static SharedPreferences settings = null;
	private static SharedPreferences.Editor editor = null;
	public static final String CheckAboutAds = "checkads";
	
	

	/**
	 * This must run before any other method here, because settings and editor stay null until
	 * then. Every setter commits at once.
	 */
	public static void setUp(SharedPreferences set, SharedPreferences.Editor edit) {
		settings=set;
		editor=edit;
	}

	
	public static boolean GetAdsDetail()
	{
		return settings.getBoolean(CheckAboutAds,false);
	}
	public static void setAdsDetail(Boolean ads)
	{
		editor.putBoolean(CheckAboutAds,ads);
		editor.commit();
	}
	//Setting no of star got by user on particular topic
		public static void SetTopicStar(String topic,int star)
		{
			// Stars are stored under the topic name itself. Scores are stored under "score" plus
			// the topic, so topic Birds uses the keys Birds and scoreBirds.
			editor.putInt(""+topic,star);
			editor.commit();
		}
		//Getting no of star got by user on particular Topic
		public static int GetTopicStar(String topic)
		{
			// A topic with no saved value reads as 0.
			return settings.getInt(""+topic,0);
		}
	
		//Setting Score of the user
				public static void SetTopicScore(String topic,int score)
				{
					editor.putInt("score"+topic,score);
					editor.commit();
				}
		//Getting no of score got by user on particular Topic
				public static int GetTopicScore(String topic)
				{
					return settings.getInt("score"+topic,0);
				}

}
