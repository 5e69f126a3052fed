package utils;

/**
 * The rate server's endpoints. BASE is the one setting that points the app at a server: the
 * system property dortedor.server, else the server stand-in (stubs/server.py) on this machine.
 */
public class Urls {
    public static final String BASE = System.getProperty("dortedor.server", "http://localhost:8765/");
    public static final String partynewsline = BASE + "partynewsline";
    public static final String partyadvertise = BASE + "partyadvertise";
    public static final String CompanyProfile = BASE + "companyprofile";
    public static final String partygoldrate = BASE + "partygoldrate";
    public static final String partysilverrate = BASE + "partysilverrate";
    public static final String mcxtarget = BASE + "mcxtarget";
    public static final String mcxliverate = BASE + "mcxliverate";
}
