package hw.dovedemo;

/**
 * Play phases. PS_ENTER and PS_EXIT are both transition phases, according to their comments.
 */
enum E_PlayState 
{
	PS_ENTER,			//転場
	PS_PLAYING,			//正式関卓
	PS_FALLING,			//掉線
	PS_EXIT,			//転場
	PS_EXITFALLING,		//ブロック終了時の落下
};
