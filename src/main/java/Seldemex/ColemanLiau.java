/*
 * Prints a tab-separated table with one row per case: characters, word count (the "wc" variable),
 * sentences, and the Coleman-Liau index 5.88·L − 29.6·S − 15.8, where L and S are characters and
 * sentences per word.
 */
package Seldemex;

public class ColemanLiau {
	CaseList cs = null;
	public ColemanLiau(CaseList caseList){
		this.cs = caseList;
	}
	public void getReadabilityIndex(){
		System.out.print("case" + "\t");
		System.out.print("numChars" + "\t");
		System.out.print("numWords" + "\t");
		System.out.print("numSens" + "\t");
		System.out.print("cli" + "\n");
		for(Case c: this.cs.getCaseList()){
			System.out.print(c.getVar("name") +"\t");
			int wordCount = Integer.parseInt(c.getVar("wc"));
			int numSentences = c.getNumSentences();
			int numChars = c.getNumChars();
			System.out.print(numChars + "\t");
			System.out.print(wordCount + "\t");
			System.out.print(numSentences +"\t");
			// Example: 500 characters, 100 words and 5 sentences give 29.4 − 1.48 − 15.8 = 12.12.
			double t1 = 5.88 * (numChars/(double) wordCount);
			double t2 = 29.6 * (numSentences/ (double) wordCount);
			System.out.print(t1-t2 - 15.8 +"\t");
			System.out.print("\n");
		}
	}

}
