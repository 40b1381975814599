package she.games.daredevil;

public final class BuildConfig {
	  public final static boolean DEBUG = false;
	}
