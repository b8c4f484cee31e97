/*
 * A plain value holder for one question row. Each setter stores its string as given and the
 * matching getter returns it, with null for any field never set.
 */
package galrifen.bookreading.javafiles;

/**
 * One quiz question as read from a questions row: the question, its four options and the answer,
 * which is the text of one of the options.
 */
public class QuestionDetail {

	/**
	 * These fields are package-private, so code in the same package can read or write them without
	 * the accessors.
	 */
	String question, ans, opt1, opt2, opt3, opt4;

	//Setting the question
	public void SetQuestion(String question)
	{
		this.question=question;
	}

	//Setting the answer
	public void SetAns(String ans)
	{
		this.ans=ans;
	}

	//Setting the options
	public void SetOpt1(String opt1)
	{
		this.opt1=opt1;
	}

	public void SetOpt2(String opt2)
	{
		this.opt2=opt2;
	}

	public void SetOpt3(String opt3)
	{
		this.opt3=opt3;
	}

	public void SetOpt4(String opt4)
	{
		this.opt4=opt4;
	}

	//Getting the question
	public String getQuestion()
	{
		return question;
	}

	//Getting the answer
	public String getAns()
	{
		return ans;
	}

	//Getting the options
	public String getOpt1()
	{
		return opt1;
	}

	public String getOpt2()
	{
		return opt2;
	}

	public String getOpt3()
	{
		return opt3;
	}

	public String getOpt4()
	{
		return opt4;
	}

}
