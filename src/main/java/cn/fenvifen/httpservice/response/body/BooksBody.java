package cn.fenvifen.httpservice.response.body;

import java.util.List;

/**
 * One page of books and the total count.
 */
public class BooksBody {
	List<BookBody> bookList;
	int sum;

	public List<BookBody> getBookList() {
		return bookList;
	}

	public int getSum() {
		return sum;
	}
}
