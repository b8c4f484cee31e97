package galrifen.bookreading.javafiles;

/**
 * A book name with a page number. The page number is 0 until setPageNo is called.
 */
public class BookDetail {
	
	String bookname;
	int bookpage_no;
	
	//Setting name of the book
	public void setname (String name)
	{
		this.bookname=name;
	}
	
	//Setting no of page of the book
	public void setPageNo(int pageno)
	{
		this.bookpage_no=pageno;
	}
	
	
	//Getting name of book
	String getName()
	{
		return this.bookname;
	}
	
	
	//Getting page no of the book
	int getPageNo()
	{
		return this.bookpage_no;
	}
	
}
