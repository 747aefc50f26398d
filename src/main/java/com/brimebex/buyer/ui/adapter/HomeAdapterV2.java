/*
 * Builds the home screen as one RecyclerView list made of whole sections, each row being a holder
 * that shows one list or set of clicks. The row order lives in itemTypes: getItemCount rebuilds it
 * from the current question and article lists, and getItemViewType reads it back.
 * createItemViewHolder inflates a layout for the type, and bindViewHolder hands that holder the
 * matching field by checking the holder's class. Data comes in through setHomeData, setAdverts and
 * setCategories, and listeners through the setters at the end; only setHomeData refreshes the
 * list. The type 17 holder is also kept so getChildRecyclerView can return its current inner list.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.util.OnceCallGuard;
import com.brimebex.buyer.model.AdvertBean;
import com.brimebex.buyer.model.ArticlesBean;
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.model.LawProductSetBean;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.model.LegalQuestionBean;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.WBClassVideoBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.home.viewholder.GodLawyerViewHolder;
import com.brimebex.buyer.ui.main.home.viewholder.HomeHeadContactViewHolder;
import com.brimebex.buyer.ui.main.home.viewholder.LawyerViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeArticleViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeGodLawyerViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadClassViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadLawyerViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadLegalCompanyViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadLvdatongViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadMenuViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadSearchViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadServiceViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHotSearchViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeNewProductSetViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeProductSetViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeVideoClassViewHolder;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home page list. Rows are laid out in getItemCount. createItemViewHolder picks each row's holder
 * by view type, and bindViewHolder fills it from this adapter's fields.
 */
public class HomeAdapterV2 extends BaseSwitchAdapter {

    /**
     * Used to inflate every row layout, and passed on to each holder this adapter creates.
     */
    private Context context;

    /**
     * Maps position to view type and is cleared and refilled on each getItemCount call; its keys
     * run 0..n-1 with no gaps, so its size is the row count.
     */
    private HashMap<Integer, Integer> itemTypes = new HashMap<>();


    /**
     * These seven lists start null and are handed to their holders as they are, null included,
     * until a setter replaces them.
     */
    private List<AdvertBean> adverts;
    private List<CategoryBean> categories;
    private List<LawyerBean> lawyers;
    private List<SampleBean> samples;
    private List<ServiceBean> services;
    private List<ProductSetBean> productSets;
    private List<String> hotSearchWords;
    /**
     * These six start empty so getItemCount can test them before setHomeData runs; with all of
     * them empty the list has four rows, of types 0, 15, 9 and 17.
     */
    private List<LegalQuestionBean> legalQuestions = new ArrayList<>();
    private List<LegalQuestionBean> legalQuestionsAlt  = new ArrayList<>();
    private List<ArticlesBean> articles = new ArrayList<>();
    private List<GoldenLawyerBean> goldenLawyers = new ArrayList<>();
    private List<LawProductSetBean> lawProductSets = new ArrayList<>();
    private List<WBClassVideoBean> classVideos = new ArrayList<>();


    /**
     * Listeners are only stored here and handed to holders in bindViewHolder, so a listener set
     * after a row is bound reaches that row only when it is bound again.
     */
    private HomeHeadSearchViewHolder.SearchListener searchListener;
    private LawyerViewHolder.OnSupplierSelectedListener lawyerListener;
    private GodLawyerViewHolder.OnLawyerSelectedListener godLawyerListener;
    private HomeHeadLvdatongViewHolder.LvdatongListener lvdatongListener;
    private HomeHeadLegalCompanyViewHolder.LegalListener legalCompanyListener;
    /**
     * Holds the last type 17 holder built by createItemViewHolder; it stays null until one is
     * created, and getChildRecyclerView reads it.
     */
    private HomeHeadMenuViewHolder menuViewHolder;

    private  HomeHeadContactViewHolder.OnContactListener contactListener;
    private HomeGodLawyerViewHolder.OnMoreClickListener godLawyerItemListener;


    private HomeHeadMenuViewHolder.MenuListener menuListener;

    protected OnceCallGuard helper;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder returned by createItemViewHolder is a BaseViewHolder, so this cast holds
        // for holders made by this adapter.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeAdapterV2(Context context) {
        this.context = context;
        this.helper = new OnceCallGuard();
    }


    /**
     * Keeps the given list objects themselves, then calls notifyDataSetChanged, after which
     * RecyclerView calls getItemCount again and the row map is rebuilt; a null or empty
     * legalQuestions, legalQuestionsAlt or articles drops that row.
     */
    public void setHomeData(List<LawyerBean> lawyers, List<SampleBean> samples,
                            List<ServiceBean> services, List<ProductSetBean> productSets,
                            List<String> hotSearchWords, List<LegalQuestionBean> legalQuestions,
                            List<LegalQuestionBean> legalQuestionsAlt, List<ArticlesBean> articles,
                            List<GoldenLawyerBean> goldenLawyers, List<LawProductSetBean> lawProductSets,
                            List<WBClassVideoBean> classVideos) {
        this.lawyers = lawyers;
        this.samples = samples;
        this.services = services;
        this.productSets = productSets;
        this.hotSearchWords = hotSearchWords;
        this.legalQuestions = legalQuestions;
        this.legalQuestionsAlt = legalQuestionsAlt;
        this.articles = articles;
        this.goldenLawyers = goldenLawyers;
        this.lawProductSets = lawProductSets;
        this.classVideos = classVideos;
        notifyDataSetChanged();
    }


    /**
     * Only stores the list and does not notify; the type 0 row shows it the next time that row is
     * bound, for example after setHomeData refreshes the list.
     */
    public void setAdverts(List<AdvertBean> adverts) {
        this.adverts = adverts;
    }

    /**
     * Like setAdverts, this does not refresh on its own; the categories reach their holder only at
     * its next bind.
     */
    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories;
    }


    @Override
    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Each case inflates its layout into parent without attaching it, which is the form
        // RecyclerView expects because it attaches the view itself, and passes the adapter's
        // context to the holder.
        switch (viewType) {
            case 0:
                baseViewHolder = new HomeHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_banner, parent, false), context);
                break;
            case 1:
                baseViewHolder = new HomeHeadClassViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_class, parent, false), context);
                break;
            case 3:
                baseViewHolder = new HomeHeadSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_serach, parent, false), context);
                break;
            case 4:
                baseViewHolder = new HomeHeadLawyerViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_lawyer, parent, false), context);
                break;
            case 5:
                baseViewHolder = new HomeHeadServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_service, parent, false), context);
                break;
            case 6:
                baseViewHolder = new HomeHeadSampleViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_sample, parent, false), context);
                break;
            case 7:
                baseViewHolder = new HomeProductSetViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_long_title, parent, false), context);
                break;
            case 8:
                baseViewHolder = new HomeHotSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_hotsearch, parent, false), context);
                break;
            case 9:
                baseViewHolder = new HomeHeadLvdatongViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_lvdatong, parent, false), context);
                break;
            case 10:
                // Types 10 and 11 share a holder class and layout. The type passed in lets
                // bindViewHolder choose which question list the row shows.
                baseViewHolder = new HomeHeadLegalCompanyViewHolder(10, LayoutInflater.from(context).inflate(R.layout.list_head_home_long_title, parent, false), context);
                break;
            case 11:
                baseViewHolder = new HomeHeadLegalCompanyViewHolder(11, LayoutInflater.from(context).inflate(R.layout.list_head_home_long_title, parent, false), context);
                break;
            case 12:
                baseViewHolder = new HomeArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.list_home_article, parent, false), context);
                break;
            case 13:
                baseViewHolder = new HomeGodLawyerViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_godlawyer, parent, false), context);
                break;
            case 14:
                baseViewHolder = new HomeVideoClassViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_video, parent, false), context);
                break;
            case 15:
                baseViewHolder = new HomeHeadContactViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_contact, parent, false), context);
                break;
            case 16:
                baseViewHolder = new HomeNewProductSetViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_newproductset, parent, false), context);
                break;
            case 17:
                // The holder is stored as well as returned, so getChildRecyclerView always reaches
                // the most recently created menu row.
                menuViewHolder = new HomeHeadMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_menu, parent, false), context);
                baseViewHolder = menuViewHolder;
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public ChildRecyclerView getChildRecyclerView() {
        // Returns null until a type 17 row exists, so callers must handle null.
        if(menuViewHolder != null){
            return menuViewHolder.getCurrentRecyclerView();
        }
        return null;
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Dispatch is by the holder's class, not by position; position is never read, so each
        // section gets its whole list from the adapter fields.
        if (holder instanceof HomeHeadViewHolder) {
            ((HomeHeadViewHolder) holder).showBanners(adverts);
        } else if (holder instanceof HomeHeadClassViewHolder) {
            ((HomeHeadClassViewHolder) holder).setCategories(categories);
        } else if (holder instanceof HomeHeadSearchViewHolder) {
            ((HomeHeadSearchViewHolder) holder).setupClicks();
            ((HomeHeadSearchViewHolder) holder).setListener(searchListener);
        } else if (holder instanceof HomeHeadLawyerViewHolder) {
            ((HomeHeadLawyerViewHolder) holder).setLawyers(lawyers);
            ((HomeHeadLawyerViewHolder) holder).setLawyerListener(lawyerListener);
        } else if (holder instanceof HomeHeadSampleViewHolder) {
            ((HomeHeadSampleViewHolder) holder).setSamples(samples);
        } else if (holder instanceof HomeHeadServiceViewHolder) {
            ((HomeHeadServiceViewHolder) holder).setServices(services);
        } else if (holder instanceof HomeProductSetViewHolder) {
            ((HomeProductSetViewHolder) holder).showProductSets(productSets);
        } else if (holder instanceof HomeHotSearchViewHolder) {
            ((HomeHotSearchViewHolder) holder).showHotSearchWords(hotSearchWords);
        } else if (holder instanceof HomeHeadLvdatongViewHolder) {
            ((HomeHeadLvdatongViewHolder) holder).setupClicks();
            ((HomeHeadLvdatongViewHolder) holder).setListener(lvdatongListener);
        } else if (holder instanceof HomeHeadLegalCompanyViewHolder) {
            // Both branches use the same legalCompanyListener, and a holder whose type is neither
            // 10 nor 11 is given no data.
            if (((HomeHeadLegalCompanyViewHolder) holder).type == 10) {
                ((HomeHeadLegalCompanyViewHolder) holder).setQuestions(legalQuestions);
                ((HomeHeadLegalCompanyViewHolder) holder).setListener(legalCompanyListener);
            } else if (((HomeHeadLegalCompanyViewHolder) holder).type == 11) {
                ((HomeHeadLegalCompanyViewHolder) holder).setQuestions(legalQuestionsAlt);
                ((HomeHeadLegalCompanyViewHolder) holder).setListener(legalCompanyListener);
            }

        } else if (holder instanceof HomeArticleViewHolder) {
            ((HomeArticleViewHolder) holder).setArticles(articles);
        } else if (holder instanceof HomeGodLawyerViewHolder) {
            ((HomeGodLawyerViewHolder) holder).setLawyers(goldenLawyers);
            ((HomeGodLawyerViewHolder) holder).setGodLawyerListener(godLawyerListener);
            ((HomeGodLawyerViewHolder) holder).setMoreListener(godLawyerItemListener);
        } else if (holder instanceof HomeNewProductSetViewHolder) {
            ((HomeNewProductSetViewHolder) holder).showProductSets(lawProductSets);
        } else if (holder instanceof HomeVideoClassViewHolder) {
            ((HomeVideoClassViewHolder) holder).showVideos(classVideos);
        } else if (holder instanceof HomeHeadContactViewHolder) {
            ((HomeHeadContactViewHolder) holder).bindClickListeners();
            ((HomeHeadContactViewHolder) holder).setListener(contactListener);
        } else if(holder instanceof HomeHeadMenuViewHolder){
            ((HomeHeadMenuViewHolder) holder).setListener(menuListener);
            ((HomeHeadMenuViewHolder) holder).setupViewPager();
        }
    }


    // Rebuilds the position -> view type map; the article row is only shown when there are articles.
    @Override
    public int getItemCount() {
        // The map is cleared first so that rows dropped since the last call leave no stale keys;
        // going from 7 rows to 5 would otherwise keep keys 5 and 6, and the method would still
        // return 7.
        itemTypes.clear();
        int position = 0;
        itemTypes.put(position++, 0);
        itemTypes.put(position++, 15);
        itemTypes.put(position++, 9);
        // With both question lists and articles the map is 0→0, 1→15, 2→9, 3→10, 4→11, 5→12, 6→17,
        // a count of 7. A row whose list is empty is left out and the rows after it move up.
        if (legalQuestions != null && legalQuestions.size() > 0) {
            itemTypes.put(position++, 10);
        }
        if (legalQuestionsAlt != null && legalQuestionsAlt.size() > 0) {
            itemTypes.put(position++, 11);
        }
        if (articles != null && articles.size() > 0) {
            itemTypes.put(position++, 12);
        }
        itemTypes.put(position++, 17);
        // The keys are 0 through position-1, so this size equals position.
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the map from the most recent getItemCount call, so it depends on that call having
        // run after the latest data change, which RecyclerView does when it lays out again after
        // notifyDataSetChanged.
        return itemTypes.get(position);
    }


    public void setOnSearchListener(HomeHeadSearchViewHolder.SearchListener listener) {
        this.searchListener = listener;
    }

    public void setLawyerListener(LawyerViewHolder.OnSupplierSelectedListener listener) {
        this.lawyerListener = listener;
    }

    public void setOnLvdatongListener(HomeHeadLvdatongViewHolder.LvdatongListener listener) {
        this.lvdatongListener = listener;
    }

    public void setLegalCompanyListener(HomeHeadLegalCompanyViewHolder.LegalListener listener) {
        this.legalCompanyListener = listener;
    }


    public void setGodLawyerListener(GodLawyerViewHolder.OnLawyerSelectedListener listener) {
        this.godLawyerListener = listener;
    }

    public void setGodLawyerItemListener(HomeGodLawyerViewHolder.OnMoreClickListener listener) {
        this.godLawyerItemListener = listener;
    }

    /**
     * Despite its name, this stores the listener for the type 15 row, HomeHeadContactViewHolder.
     */
    public void setOnSearchClickListener(HomeHeadContactViewHolder.OnContactListener listener) {
        this.contactListener = listener;
    }

    /**
     * Given to the menu holder at bind time, before setupViewPager is called on it.
     */
    public void setMenuListener(HomeHeadMenuViewHolder.MenuListener listener){
        this.menuListener = listener;
    }

}
