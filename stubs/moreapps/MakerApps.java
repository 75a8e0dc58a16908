package moreapps;

/**
 * STAND-IN for the maker's online list of its apps, which can't be reached here: a small local
 * list, each app as { name, store package }.
 */
public class MakerApps
{
	private static final String[][] LECTURES = {
		{ "تطبيق المحاضرات الأول", "com.example.lectures.first" },
		{ "تطبيق المحاضرات الثاني", "com.example.lectures.second" },
	};

	public static String[][] list(String type)
	{
		return LECTURES;
	}
}
