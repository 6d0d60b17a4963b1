package Seldemex;

import java.util.ArrayList;

public class CSI {
	ArrayList<ArrayList> similarity_matrix = new ArrayList<ArrayList>();
	public void CSI(CaseList cases){
		compute(cases);
	}
	/**
	 * Each list gets the same four measures in the same order: unique words, sentences, characters
	 * and word count. So index k of one list pairs with index k of the other.
	 */
	public double computeSimiliarity(Case caseOne, Case caseTwo){
		double sim = 0.0;
		ArrayList caseOneVars = new ArrayList();
		ArrayList caseTwoVars = new ArrayList();
		caseOneVars.add(caseOne.getNumUniqueWords());
		caseTwoVars.add(caseTwo.getNumUniqueWords());
		caseOneVars.add(caseOne.getNumSentences());
		caseTwoVars.add(caseTwo.getNumSentences());
		caseOneVars.add(caseOne.getNumChars());
		caseTwoVars.add(caseTwo.getNumChars());
		caseOneVars.add(caseOne.getWordCount());
		caseTwoVars.add(caseTwo.getWordCount());
		return sim;
	}
	public void compute(CaseList cs){
		
	}
	public String toString(){
		return "string";
	}
}
