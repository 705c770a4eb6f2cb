/*
 * Maps each named screen transition to a pair of animation resource ids for
 * overridePendingTransition or setCustomAnimations. Index 0 animates the entering view and index 1
 * animates the leaving one. Where one side should stay still, non_move fills its slot. Every call
 * creates a new array, so callers can keep or change it without affecting other callers.
 */
package com.zenvoria.client.a.base.activity;

import com.zenvoria.client.R;

public enum Trans {
	SLIDE_LEFT {
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.push_in_right_to_left,
					R.anim.push_out_right_to_left };
		}
	},
	SLIDE_RIGHT {
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.push_in_left_to_right,
					R.anim.push_out_left_to_right };
		}
	},
	SLIDE_UP {
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.push_in_bottom_to_top,
					R.anim.non_move };
		}
	},
	SLIDE_DOWN {
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.non_move,
					R.anim.push_out_top_to_bottom };
		}
	},
	SLIDE_UP_OUT {
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.non_move,
					R.anim.push_out_bottom_to_top };
		}
	},
	FADE {
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.fade_in,
					R.anim.fade_out };
		}
	},
	POP_CENTER{
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.pop_center,R.anim.non_move };
		}
	},
	SHRINK_CENTER{
		public int[] getEnterAndExitAnim() {
			return new int[] { R.anim.non_move,R.anim.shrink_center };
		}
	};

	/**
	 * Each constant overrides this method, so adding a constant without a body fails to compile.
	 */
	public abstract int[] getEnterAndExitAnim();
}
