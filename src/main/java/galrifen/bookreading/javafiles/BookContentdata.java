package galrifen.bookreading.javafiles;

/**
 * One page of a book as read from a bookcontent row. Every field stays null until its setter runs,
 * and the song name is null when the row has none.
 */
public class BookContentdata {
	
	String contenttitle,content,image_name,song_name;
	void setContenttitle(String contenttitle)
	{
		this.contenttitle=contenttitle;
	}
	
	//Setting the Content
	public void setContent(String content)
	{
		this.content=content;
	}
	
	//Setting the Image
	public void setimage_name(String image_name)
	{
		this.image_name=image_name;
	}
	
	
	//Getting the title of the Content
	public String getContentTitle()
	{
		return contenttitle;
	}
	
	
	//Getting the content
	public String getContent()
	{
		return content;
	}
	
	
	//Getting name of Image
	public String getImageName()
	{
		return image_name;
	}
	
	
	//GetSongName
	public String getSongName()
	{
		return song_name;
	}
	
	public void setSongName(String song_name)
	{
		this.song_name=song_name;
	}
	
}
