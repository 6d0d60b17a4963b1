/*
 * Turns a command line into one run of the text-analysis classes. run matches the first argument
 * and the exact argument count against each command in turn, and builds the objects that do the
 * work: mostly a CaseList read from a folder or .dat file, and a Dictionary read from a file. Some
 * commands, such as clean and firstmention, do all their work in a constructor with no further
 * call. main only handles failure: when run returns false, it prints the usage to standard error
 * and exits with status 1.
 */
package Seldemex;

/**
 * Starts the program: the first argument names the command, the others its files and numbers.
 * Tables go to standard output, messages to standard error.
 */
public class Main {

	public static void main(String[] args){
		if (!run(args)){
			System.err.println("usage: java -jar seldemex.jar COMMAND ARGUMENTS...");
			System.err.println("  clean DIR");
			System.err.println("  dat INPUT OUT");
			System.err.println("  wordcount INPUT");
			System.err.println("  wordlist INPUT");
			System.err.println("  count DICT INPUT");
			System.err.println("  firstmention DICT DIR");
			System.err.println("  hierarchy MAIN SUB [SUBSUB] INPUT");
			System.err.println("  compare DICT1 DICT2");
			System.err.println("  savedict DICT OUT");
			System.err.println("  readability INPUT");
			System.err.println("  similarity INPUT");
			System.err.println("  stopwords DICT INPUT");
			System.err.println("  phrases DIR LIST [WORDS]");
			System.err.println("  phrasedict DIR [WORDS [FREQ]]");
			System.err.println("INPUT is a folder of case files or a .dat file written by dat.");
			// Reached only when run returns false; exceptions other than NumberFormatException
			// leave main without printing the usage.
			System.exit(1);
		}
	}

	/**
	 * Runs one command. Returns false, having run nothing, when the command is missing or unknown,
	 * its arguments are too few or too many, or a number can't be read.
	 */
	static boolean run(String[] args){
		int n = args.length;
		// With no arguments the command is empty, so it matches no branch and the final else
		// returns false.
		String command = (n > 0) ? args[0] : "";
		try{
			// Every branch checks the count exactly, so extra arguments are not ignored but fall
			// through to the usage.
			if (command.equals("clean") && n == 2){
				new TextParser(args[1]);
			}
			else if (command.equals("dat") && n == 3){
				new CaseList(args[1]).writeDatFile(args[2]);
			}
			else if (command.equals("wordcount") && n == 2){
				new CaseList(args[1]).printMasterWordCount(System.out);
			}
			else if (command.equals("wordlist") && n == 2){
				CaseList cl = new CaseList(args[1]);
				cl.sortWordList();
				cl.printMasterWordList(System.out);
			}
			else if (command.equals("count") && n == 3){
				Dictionary d = new Dictionary(args[1]);
				d.dictionaryCount2(new CaseList(args[2], d));
			}
			else if (command.equals("firstmention") && n == 3){
				// The true flag is the only thing that separates this from the count path's
				// CaseList; its table comes from the constructor.
				new CaseList(args[2], new Dictionary(args[1]), true);
			}
			else if (command.equals("hierarchy") && n == 4){
				// The two hierarchy forms differ only in count: 4 arguments give two levels, 5
				// give three. The SUB file is read twice, once into d and once as its own
				// Dictionary for the CaseList.
				Dictionary d = new Dictionary(args[1], args[2]);
				d.hierarchicalCount2(new CaseList(args[3], d, new Dictionary(args[2])));
			}
			else if (command.equals("hierarchy") && n == 5){
				Dictionary d = new Dictionary(args[1], args[2], args[3]);
				d.hierarchicalCount3(new CaseList(args[4], d, new Dictionary(args[2]), new Dictionary(args[3])));
			}
			else if (command.equals("compare") && n == 3){
				new Dictionary(args[1]).compare(new Dictionary(args[2]));
			}
			else if (command.equals("savedict") && n == 3){
				new Dictionary(args[1]).save(args[2]);
			}
			else if (command.equals("readability") && n == 2){
				new ColemanLiau(new CaseList(args[1])).getReadabilityIndex();
			}
			else if (command.equals("similarity") && n == 2){
				System.out.print(new CSI(new CaseList(args[1])));
			}
			else if (command.equals("stopwords") && n == 3){
				Dictionary d = new Dictionary(args[1]);
				CaseList cl = new CaseList(args[2]);
				d.stopWords(cl);
				for (Case c : cl.getCaseList()){
					System.out.println(c.getVar("name"));
					c.printSentences();
				}
			}
			else if (command.equals("phrases") && (n == 3 || n == 4)){
				// parseInt runs before any work starts, so a bad number reaches the catch below
				// with nothing done; phrases default to 3 words.
				int words = (n > 3) ? Integer.parseInt(args[3]) : 3;
				new PhraseList(args[1], args[2], false, words, 1);
			}
			else if (command.equals("phrasedict") && n >= 2 && n <= 4){
				int words = (n > 2) ? Integer.parseInt(args[2]) : 3;
				// For example, "phrasedict DIR 3 2" gives words 3 and frequency 2; without them
				// the defaults are 3 and 1.
				int frequency = (n > 3) ? Integer.parseInt(args[3]) : 1;
				new PhraseList(args[1], false, words, frequency);
			}
			else{
				return false;
			}
		}
		catch (NumberFormatException e){
			return false;
		}
		return true;
	}
}
