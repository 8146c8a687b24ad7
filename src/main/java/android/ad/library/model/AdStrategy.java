/*
 * Holds the ad strategy for one position: an on/off switch, an interval, and parallel lists of ad
 * positions and their weights. calc first passes this strategy through
 * StrategyManager.filterUsefulStrategy. It then returns the positions either in their stored order
 * or in a weighted random order, drawn one at a time without replacement.
 */
package android.ad.library.model;

import android.ad.library.manager.StrategyManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 描述: 广告策略（时间间隔、显示概率）
 */
public class AdStrategy implements Serializable {
    private static final long serialVersionUID = 5444948693287908936L;

    /**
     * 模块内广告位是否关闭
     */
    public boolean onoff = true;
    /**
     * 优先级间隔时间
     */
    public int interval = 0;


    /**
     * 广告优先级
     */
    public List<AdPosition> adPositions = new ArrayList<AdPosition>();

    /**
     * 广告权重
     */
    public List<Integer> ratios = new ArrayList<Integer>();

    /**
     * 广告策略适用的位置
     */
    private String position;


    public AdStrategy(String position) {
        this.position = position;
    }


    /**
     * 计算最后的广告位优先级
     * 1. 从缓存或者配置拿取广告布局信息
     * 2. 根据概率计算调整后的广告序列
     */
    public List calc(boolean useProbability) {
        /*
          filter useful  firstly
         */
        AdStrategy as = StrategyManager.filterUsefulStrategy(this, position);
        // A missing filtered strategy, a missing list or a length mismatch yields null rather than
        // a list, so callers must handle null.
        if (null == as || null == as.adPositions || null == as.ratios || as.adPositions.size() != as.ratios.size()) {
            return null;
        }
        // Copied because determineAdPosition removes entries as it draws; the strategy's own lists
        // stay intact.
        List<AdPosition> mAdPositions = new ArrayList<AdPosition>(as.adPositions);
        if (!useProbability) {
            return mAdPositions;
        }

        List<Integer> mRatio = new ArrayList<Integer>(as.ratios);
        int length = mAdPositions.size();//计算总投放次数
        // 按权重依次随机抽取广告位，得到新的序列
        List poslist = new ArrayList<AdPosition>();
        // One draw per position. If every weight is 0, keySum is 0, randomNum is 0 and the test 0
        // < 0 never passes, so nothing is drawn and the result is empty.
        for (int i = 0; i < length; i++) {
            AdPosition mAdPosition = determineAdPosition(mAdPositions, mRatio);
            if (null != mAdPosition) {
                poslist.add(mAdPosition);
            }
        }
        return poslist;
    }

    /**
     * Picks an index with probability weight/total and removes it from both lists, so it cannot be
     * drawn again. Example: ratios [50,30,20] give keySum 100; for randomNum 60 the running sum is
     * 50 and then 80, so index 1 is taken and the lists shrink to two.
     */
    private AdPosition determineAdPosition(List<AdPosition> aps, List<Integer> ratios) {
        int keySum = 0;// 总权重
        for (int i = 0; i < ratios.size(); i++) {
            keySum += ratios.get(i);
        }
        int randomNum = randomNextInt(keySum);//取得随机之

        AdPosition mAdPosition = null;
        //根据小项的概率指标来确定任务的调用
        int keyNum = 0;
        for (int i = 0, length = ratios.size(); i < length; i++) {
            keyNum += ratios.get(i);
            if (randomNum < keyNum) {
                mAdPosition = aps.remove(i);
                ratios.remove(i);//移除，防止重复查找
                break;
            }
        }
        return mAdPosition;
    }


    /**
     * Returns a value in [0, range), or 0 when range is zero or negative, which Random.nextInt
     * would reject.
     */
    public int randomNextInt(int range) {
        if (range <= 0) {
            return 0;
        }
        Random random = new Random();
        random.nextInt();
        return random.nextInt(range);
    }
}
