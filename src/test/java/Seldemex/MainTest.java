/*
 * Runs each command of Main on small case files written to a JUnit temporary folder, then checks
 * the tables on standard output or the files written. run swaps System.out for an in-memory stream
 * and restores it in a finally block, so a failing command doesn't leave output redirected for
 * later tests. corpus rewrites the same three files each time it is called, so a test may call it
 * more than once. Most expected numbers can be traced by hand from those files and DICT.
 */
package Seldemex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a command of Main, each on a small corpus written to a temporary folder.
 */
public class MainTest {

	/**
	 * A fresh folder for each test method, so files written by one test can't change another's
	 * counts.
	 */
	@TempDir
	Path tmp;

	/**
	 * A line starting with + opens a category, with an optional #colour after its name; econ* is a
	 * wildcard entry and "interest rates" a two-word phrase.
	 */
	static final String DICT = "+Economy#FF0000\necon*\nbank\ninterest rates\n+Health\nhealth\ncare\n";

	private String write(String name, String text) throws Exception {
		Path p = tmp.resolve(name);
		// Lets names with folders, such as "corpus/a.txt", create their folder; one that already
		// exists is accepted.
		Files.createDirectories(p.getParent());
		Files.writeString(p, text);
		return p.toString();
	}

	/** Writes the usual corpus of three cases and returns its folder. */
	private String corpus() throws Exception {
		write("corpus/a.txt", "the economy grew fast and interest rates rose\nhealth care costs rose\nthe bank lent money\n");
		write("corpus/b.txt", "health matters most\ncare for the sick and the old\nthe bank and the economy\n");
		write("corpus/c.txt", "economic growth helps health care\ninterest rates fell\n");
		return tmp.resolve("corpus").toString();
	}

	private String run(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			Main.main(args);
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}

	@Test
	public void usageOnMissingUnknownOrTooFew() throws Exception {
		// These call run rather than main, because main would end the test JVM through
		// System.exit. count has one file too few, and "three" fails parseInt.
		assertFalse(Main.run(new String[] {}));
		assertFalse(Main.run(new String[] {"bogus", corpus()}));
		assertFalse(Main.run(new String[] {"count", write("d.txt", DICT)}));
		assertFalse(Main.run(new String[] {"phrasedict", corpus(), "three"}));
	}

	@Test
	public void cleanRewritesEachFile() throws Exception {
		String a = write("raw/a.txt", "The Economy, grew! Rates: (rose)?");
		String b = write("raw/b.txt", "It's HEALTH.");
		run("clean", tmp.resolve("raw").toString());
		// "It's" becoming "it s" shows the apostrophe turned into a space, and the text is
		// lower-cased.
		assertEquals("the economy grew\n rates rose \n\n", Files.readString(Path.of(a)));
		assertEquals("it s health\n\n", Files.readString(Path.of(b)));
	}

	@Test
	public void wordcount() throws Exception {
		String out = run("wordcount", corpus());
		assertTrue(out.startsWith("case\twordcount\n"));
		// For a.txt the three lines hold 8 + 4 + 4 = 16 words; for b.txt, 3 + 7 + 5 = 15; for
		// c.txt, 5 + 3 = 8.
		assertTrue(out.contains("a.txt\t16\n") && out.contains("b.txt\t15\n") && out.contains("c.txt\t8\n"), out);
	}

	@Test
	public void wordlistRanksByFrequency() throws Exception {
		String out = run("wordlist", corpus());
		// "the" occurs 2 times in a.txt, 4 in b.txt and 0 in c.txt, 6 in all, and the top rank is
		// numbered 0. The second half checks that printMasterWordList gives the same first line on
		// any PrintStream.
		assertTrue(out.startsWith("0: the (6)\n"), out);
		assertTrue(out.contains(": money (1)\n"), out);
		CaseList cl = new CaseList(corpus());
		cl.sortWordList();
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		cl.printMasterWordList(new PrintStream(file, true));
		assertTrue(file.toString().startsWith("0: the (6)\n"), file.toString());
	}

	@Test
	public void datRoundTrip() throws Exception {
		String dat = tmp.resolve("c.dat").toString();
		run("dat", corpus(), dat);
		assertEquals(run("wordcount", corpus()), run("wordcount", dat));
	}

	@Test
	public void countWordsWildcardsAndPhrases() throws Exception {
		String out = run("count", write("d.txt", DICT), corpus());
		assertTrue(out.startsWith("case\tEconomy\tHealth\n"), out);
		// a.txt: economy, interest rates and bank make 3, health and care make 2; in c.txt,
		// "economic" is matched only through econ*.
		assertTrue(out.contains("a.txt\t3\t2\n") && out.contains("b.txt\t2\t2\n") && out.contains("c.txt\t2\t2\n"), out);
	}

	@Test
	public void countOnDatFile() throws Exception {
		String dat = tmp.resolve("c.dat").toString();
		run("dat", corpus(), dat);
		String out = run("count", write("d.txt", DICT), dat);
		// Phrases are not joined in a .dat file, so "interest rates" is not counted.
		assertTrue(out.contains("a.txt\t2\t2\n") && out.contains("b.txt\t2\t2\n") && out.contains("c.txt\t1\t2\n"), out);
	}

	@Test
	public void firstMentionFindsWildcardEntries() throws Exception {
		String out = run("firstmention", write("d.txt", DICT), corpus());
		assertTrue(out.startsWith("case\tfm_Economy\tfm_Health\n"), out);
		// c.txt scores 0 for Economy because its first word, "economic", matches econ*.
		assertTrue(out.contains("a.txt\t4\t43\n") && out.contains("c.txt\t0\t18\n"), out);
	}

	@Test
	public void hierarchyTwoLevels() throws Exception {
		String sub = write("sub.txt", "+Growth\ngrew\nrose\n+Money\nmoney\ncosts\n");
		String out = run("hierarchy", write("d.txt", DICT), sub, corpus());
		assertTrue(out.startsWith("case\tmain_category\tsub_category\tcooccurrence\n"), out);
		assertTrue(out.contains("a.txt\tEconomy\tGrowth\t1\t\n") && out.contains("a.txt\tHealth\tMoney\t1\t\n"), out);
		// b.txt contains none of grew, rose, money or costs, so it yields no row at all; each row
		// ends with a tab.
		assertFalse(out.contains("b.txt"), out);
	}

	@Test
	public void hierarchyThreeLevels() throws Exception {
		String sub = write("sub.txt", "+Growth\ngrew\nrose\n+Money\nmoney\ncosts\n");
		String subsub = write("subsub.txt", "+Fast\nfast\n+Old\nold\n");
		String out = run("hierarchy", write("d.txt", DICT), sub, subsub, corpus());
		// assertEquals checks the whole output: only a.txt's first sentence holds an Economy
		// entry, a Growth entry and "fast".
		assertEquals("case\tmain_category\tsub_category\tsub_sub_category\tcooccurrence\n"
			+ "a.txt\tEconomy\tGrowth\tFast\t1\t\n", out);
	}

	@Test
	public void comparePrintsEntriesTheOtherDoesNotCover() throws Exception {
		String other = write("o.txt", "+Money\neconomy\nbank*\n+Care\ncare\n");
		String out = run("compare", write("d.txt", DICT), other);
		// bank is covered by bank* and care by care, though they sit under Money and Care in the
		// other file. So only interest_rates and health are printed, each under "name#colour", and
		// Health shows the default #000000.
		assertEquals("Economy#FF0000\ninterest_rates\t\nHealth#000000\nhealth\t\n", out);
	}

	@Test
	public void savedictWritesTheDictionary() throws Exception {
		String ser = tmp.resolve("d.ser").toString();
		run("savedict", write("d.txt", DICT), ser);
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(ser))) {
			Dictionary d = (Dictionary) in.readObject();
			// Each category name is preceded by a space; "economics" is found through the econ*
			// wildcard.
			assertEquals(" Economy Health", d.getAllCategories());
			assertEquals("Economy", d.isInDictionary("economics"));
		}
	}

	@Test
	public void readabilitySkipsEmptyLines() throws Exception {
		write("r/a.txt", "one two three\n\nfour five\n");
		write("r/b.txt", "six seven\n");
		String out = run("readability", tmp.resolve("r").toString());
		assertTrue(out.startsWith("case\tnumChars\tnumWords\tnumSens\tcli\n"), out);
		// a.txt has 3+3+5+4+4 = 19 letters, 5 words and 2 sentences, because the empty line is
		// skipped. The expected index uses the same double expression, so its printed form matches
		// exactly.
		assertTrue(out.contains("a.txt\t19\t5\t2\t" + (5.88 * (19 / 5.0) - 29.6 * (2 / 5.0) - 15.8) + "\t\n"), out);
		assertTrue(out.contains("b.txt\t8\t2\t1\t"), out);
	}

	@Test
	public void similarityMatrix() throws Exception {
		write("s/a.txt", "a b c\n");
		write("s/b.txt", "a a\nb b c c\n");
		String out = run("similarity", tmp.resolve("s").toString());
		// unique words 3/3, sentences 1/2, characters 3/6, words 3/6
		assertTrue(out.startsWith("case\tb.txt\ta.txt\n") || out.startsWith("case\ta.txt\tb.txt\n"), out);
		// 0.625 is the mean of the four ratios above: (1 + 0.5 + 0.5 + 0.5) / 4. Column order
		// isn't fixed, so either order is accepted.
		assertTrue(out.contains("a.txt\t1.0\t0.625\n") || out.contains("a.txt\t0.625\t1.0\n"), out);
		assertTrue(out.contains("b.txt\t1.0\t0.625\n") || out.contains("b.txt\t0.625\t1.0\n"), out);
		write("e/x.txt", "");
		// A single empty file still gives 1.0 on its diagonal.
		assertEquals("case\tx.txt\nx.txt\t1.0\n", run("similarity", tmp.resolve("e").toString()));
	}

	@Test
	public void stopwordsRemovesPlainAndWildcardEntries() throws Exception {
		String out = run("stopwords", write("d.txt", DICT), corpus());
		assertTrue(out.contains("b.txt\n[matters, most] [for, the, sick, and, the, old] [the, and, the] \n"), out);
		// "economic" is removed through econ*, but the phrase entry "interest rates" doesn't
		// remove its two separate words.
		assertTrue(out.contains("c.txt\n[growth, helps] [interest, rates, fell] \n"), out);
	}

	@Test
	public void phrasesSharedByListedPairs() throws Exception {
		// A + line names a case, and the lines under it are the cases compared with it. b.txt and
		// c.txt share no two-word phrase, so the second group adds no rows.
		String list = write("list.txt", "+a.txt\nb.txt\nc.txt\n+b.txt\nc.txt\n");
		String out = run("phrases", corpus(), list, "2");
		assertEquals("CASE\tCOMPARISON_CASE\tPHRASE\tCOUNT\n"
			+ "a\tb\tthe_economy\t1\na\tb\tthe_bank\t1\n"
			+ "a\tc\tinterest_rates\t1\na\tc\thealth_care\t1\n", out);
	}

	@Test
	public void phrasedictKeepsFrequentPhrases() throws Exception {
		write("p/a.txt", "the interest rates rose\nhealth care costs\n");
		write("p/b.txt", "interest rates rose again\n");
		String out = run("phrasedict", tmp.resolve("p").toString(), "3", "2");
		// With frequency 2, only "interest rates rose", found in both files, is kept; the category
		// name joins its words with underscores.
		assertEquals("+interest_rates_rose\ninterest rates rose\n", out);
		out = run("phrasedict", tmp.resolve("p").toString());
		// With the defaults, the shared phrase still appears once, and "rates rose again", found
		// only in b.txt, passes frequency 1.
		assertEquals(1, out.split("\\+interest_rates_rose\n", -1).length - 1, out);
		assertTrue(out.contains("+rates_rose_again\n"), out);
	}
}
