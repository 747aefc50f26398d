/*
 * Hosts a row of tab labels above one frame and shows one child fragment at a time inside it. The
 * type argument picks the tab titles: "1" gives five tabs (qualification, skills, samples, awards,
 * works), and any other value gives four, without works. Each child fragment is created the first
 * time its tab is picked, then hidden and shown on later switches. After the fragment is
 * recreated, onActivityCreated reloads existing children from the child fragment manager, so they
 * are reused and not added twice.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.ui.listener.SafeClickListener;

public class ServiceQualificationFragment extends BaseFragment{
    @BindView(R.id.rl_tab)
    LinearLayout mGroupTab;
    @BindView(R.id.fl_info)
    FrameLayout mFlInfo;
    /**
     * The titles come from a string array chosen by type, and the number of titles sets how many
     * tabs are built.
     */
    private String[] tabTitles;
    public static String TYPE_KEY = "KEY_TYPE";

    public static String CODE_KEY = "KEY_CODE";

    /**
     * type and code are read from the arguments. type must be non-null, because it is compared
     * with "1" in onActivityCreated and in showTab.
     */
    private String type, code;

    /**
     * Lazily created children: each stays null until its tab is first shown, or until it is found
     * again in the child fragment manager.
     */
    private QualificationFragment qualificationFragment;
    private ServiceSkillFragment skillFragment;
    private SamplesFragment samplesFragment;
    private AwardListFragment awardFragment;
    private WorkListFragment workFragment;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }
    public static ServiceQualificationFragment newInstance(String supplierCode, String type){
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putString(CODE_KEY, supplierCode);

        ServiceQualificationFragment fragment = new ServiceQualificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            code = bundle.getString(CODE_KEY);
            type = bundle.getString(TYPE_KEY);
        }

        // type "1" selects the lawyer title array, and every other value selects the company one.
        if (type.equals("1")) {
            tabTitles = TApplication.getInstance().getResources().getStringArray(R.array.shop_laywer_qualifications_short);
        } else {
            tabTitles = TApplication.getInstance().getResources().getStringArray(R.array.shop_company_qualifications_short);
        }
        // After a configuration change the child fragment manager may already hold these
        // fragments. Taking them back here lets showTab show the existing instances instead of
        // adding new copies to fl_info.
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof QualificationFragment) {
                    qualificationFragment = (QualificationFragment) child;
                } else if (child instanceof ServiceSkillFragment) {
                    skillFragment = (ServiceSkillFragment) child;
                } else if (child instanceof SamplesFragment) {
                    samplesFragment = (SamplesFragment) child;
                } else if (child instanceof AwardListFragment) {
                    awardFragment = (AwardListFragment) child;
                } else if (child instanceof WorkListFragment) {
                    workFragment = (WorkListFragment) child;
                }
            }
        }
        // Clears old tabs so that running this again does not repeat the row.
        mGroupTab.removeAllViews();
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            // Inflated without attaching, then added by addView below. The later casts of
            // mGroupTab's children to TextView need this item layout's root to be the tv_item_name
            // TextView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_inculd_shop_detail_service_qualification, mGroupTab, false);
            TextView tvName = (TextView) view.findViewById(R.id.tv_item_name);
            tvName.setText(title);
            // The tag holds the tab index, and the click handler reads it back to know which tab
            // was tapped.
            tvName.setTag(i);
            tvName.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    int position = (int) v.getTag();
                    // All tabs are set back to the normal style first, then the tapped one alone
                    // is highlighted.
                    resetTabs();
                    TextView tvNorseal;
                    if (ServiceQualificationFragment.this.type.equals("1")) {
                        tvNorseal = (TextView) mGroupTab.getChildAt(position);
                    } else {
                        tvNorseal = (TextView) mGroupTab.getChildAt(position);
                    }

                    // The fragment switch happens before the highlight is applied. Both act on the
                    // same position taken from the tag.
                    showTab(position);

                    tvNorseal.setTextColor(TApplication.getInstance().getResources().getColor(R.color.bg_FF8418));
                    tvNorseal.setBackgroundResource(R.drawable.bg_border_f8e9ce_11dp);
                }
            });
            mGroupTab.addView(view);

            // The first tab is highlighted and its fragment shown as soon as it has been added.
            // getChildAt(0) only finds it after addView.
            if (i == 0) {
                TextView tvNorseal = (TextView) mGroupTab.getChildAt(0);
                tvNorseal.setTextColor(TApplication.getInstance().getResources().getColor(R.color.bg_FF8418));
                tvNorseal.setBackgroundResource(R.drawable.bg_border_f8e9ce_11dp);

                showTab(0);
            }
        }
    }




    /**
     * Builds one transaction that hides every known child and then shows or adds the one for this
     * position. Only one child is visible after the commit. For example, type "1" with position 2
     * shows samplesFragment, first adding it to fl_info if it does not exist yet.
     */
    private void showTab(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        // The type "1" branch handles positions 0 to 4, and the other branch handles 0 to 3. A
        // position with no case still hides every child.
        if (type.equals("1")) {
            switch (position) {
                case 0:
                    if (qualificationFragment != null) {
                        transaction.show(qualificationFragment);
                    } else {
                        // Only the qualification child also gets the type. The other children get
                        // just the code.
                        qualificationFragment = QualificationFragment.newInstance(code,type);
                        transaction.add(R.id.fl_info, qualificationFragment);
                    }
                    break;
                case 1:
                    if (skillFragment != null) {
                        transaction.show(skillFragment);
                    } else {
                        skillFragment = ServiceSkillFragment.newInstance(code);
                        transaction.add(R.id.fl_info, skillFragment);
                    }
                    break;
                case 2:
                    if (samplesFragment != null) {
                        transaction.show(samplesFragment);
                    } else {
                        samplesFragment = SamplesFragment.newInstance(code);
                        transaction.add(R.id.fl_info, samplesFragment);
                    }
                    break;
                case 3:
                    if (awardFragment != null) {
                        transaction.show(awardFragment);
                    } else {
                        awardFragment = AwardListFragment.newInstance(code);
                        transaction.add(R.id.fl_info, awardFragment);
                    }
                    break;
                case 4:
                    if (workFragment != null) {
                        transaction.show(workFragment);
                    } else {
                        workFragment = WorkListFragment.newInstance(code);
                        transaction.add(R.id.fl_info, workFragment);
                    }
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    if (qualificationFragment != null) {
                        transaction.show(qualificationFragment);
                    } else {
                        qualificationFragment = QualificationFragment.newInstance(code,type);
                        transaction.add(R.id.fl_info, qualificationFragment);
                    }
                    break;
                case 1:
                    if (skillFragment != null) {
                        transaction.show(skillFragment);
                    } else {
                        skillFragment = ServiceSkillFragment.newInstance(code);
                        transaction.add(R.id.fl_info, skillFragment);
                    }
                    break;
                case 2:
                    if (samplesFragment != null) {
                        transaction.show(samplesFragment);
                    } else {
                        samplesFragment = SamplesFragment.newInstance(code);
                        transaction.add(R.id.fl_info, samplesFragment);
                    }
                    break;
                case 3:
                    if (awardFragment != null) {
                        transaction.show(awardFragment);
                    } else {
                        awardFragment = AwardListFragment.newInstance(code);
                        transaction.add(R.id.fl_info, awardFragment);
                    }
                    break;
            }
        }
        // Commits even if the fragment's state was already saved. A switch made then may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides only children that have been created. Fragments that are still null are skipped.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (qualificationFragment != null) {
            transaction.hide(qualificationFragment);
        }
        if (skillFragment != null) {
            transaction.hide(skillFragment);
        }
        if (samplesFragment != null) {
            transaction.hide(samplesFragment);
        }
        if (awardFragment != null) {
            transaction.hide(awardFragment);
        }
        if (workFragment != null) {
            transaction.hide(workFragment);
        }
    }

    /**
     * Gives every tab the normal text colour and background. The caller then highlights the
     * selected one.
     */
    private void resetTabs() {
        if (mGroupTab.getChildCount() != 0) {
            int childCount = mGroupTab.getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView childAt = (TextView) mGroupTab.getChildAt(i);
                if (childAt != null) {
                    childAt.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_343434));
                    childAt.setBackgroundResource(R.drawable.bg_border_f6f6f6_11dp);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_service_qualification;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    /**
     * This fragment loads nothing itself, so it gives the base class no presenter, and its
     * children use their own.
     */
    protected ShopFragmentPresenter initPresenter() {
        return null;
    }
}
