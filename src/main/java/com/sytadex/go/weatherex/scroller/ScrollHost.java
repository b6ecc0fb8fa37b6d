package com.sytadex.go.weatherex.scroller;

/**
 * Implemented by the view that a PageScroller moves. The scroller changes its position only
 * through relative scrollBy offsets.
 */
public interface ScrollHost {
	
	/** Get current scroller */
    PageScroller getScroller();
    
    /** Set current scroller */
    void setScroller(PageScroller newScroller);
    
    /** Called when a touch down interrupts a flying scroll */
    void onTouchDown();
    
    /** Called when dragging starts from the idle state */
    void onScrollStart();
    
    /** Called when finally scrolled to page */
    void onPageSelected(int page);
    
    /** Get host ScrollX/ScrollY */
    int getScrollX();
    int getScrollY();
    
	void invalidateScroll();
	
	void postInvalidate();
	
	/**
	 * Called with the new page first, then the previous one.
	 */
	void onPageChanged(int currentPage, int previousPage);

	void onScrollChanged(int scroll, int lastScroll);

	void scrollBy(int x, int y);
	
}
