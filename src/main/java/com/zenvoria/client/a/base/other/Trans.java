/*
 * Page transition kinds, each giving a new two-element array of animation resources: index 0 for
 * the incoming page and index 1 for the outgoing page. non_move marks the side that stays still.
 * Because a new array is returned on every call, callers may change it freely.
 */
package com.zenvoria.client.a.base.other;

import com.zenvoria.client.R;

public enum Trans {
	/** 从右向左推入推出 */
	SLIDE_LEFT {
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[]{R.anim.push_in_right_to_left, R.anim.push_out_right_to_left};
		}
	},
	/** 从左向右推入推出 */
	SLIDE_RIGHT {
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[]{R.anim.push_in_left_to_right, R.anim.push_out_left_to_right};
		}
	},
	/** 从下向上推入，退出页不动 */
	SLIDE_UP {
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[]{R.anim.push_in_bottom_to_top, R.anim.non_move};
		}
	},
	/** 进入页不动，从上向下推出 */
	SLIDE_DOWN {
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[]{R.anim.non_move, R.anim.push_out_top_to_bottom};
		}
	},
	/** 进入页不动，从下向上推出 */
	SLIDE_UP_OUT {
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[]{R.anim.non_move, R.anim.push_out_bottom_to_top};
		}
	},
	/** 渐变 */
	FADE {
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[] {R.anim.fade_in, R.anim.fade_out};
		}
	},
	/** 从中心弹出 */
	POP_CENTER {
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[] {R.anim.pop_center, R.anim.non_move};
		}
	},
	/**
	 * The reverse of POP_CENTER: the incoming page holds still while shrink_center plays on the
	 * outgoing one.
	 */
	SHRINK_CENTER {
		@Override
		public int[] getEnterAndExitAnim() {
			return new int[] {R.anim.non_move, R.anim.shrink_center};
		}
	}
	;

	/**
	 * Every constant returns exactly two resource IDs, enter first.
	 */
	public abstract int[] getEnterAndExitAnim();
}
