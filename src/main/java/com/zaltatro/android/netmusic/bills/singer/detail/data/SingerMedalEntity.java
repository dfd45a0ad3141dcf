package com.zaltatro.android.netmusic.bills.singer.detail.data;

import java.util.List;

/**
 * A singer's medals as the medal service answers them: the energy chart's weekly and monthly
 * wins, the album sales chart's places and the TOP500's best place and days on it.
 */
public class SingerMedalEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EnergyBean> energy;
        private List<AlbumBean> album;
        private List<Top500Bean> top500;

        public List<EnergyBean> getEnergy() {
            return energy;
        }

        public List<AlbumBean> getAlbum() {
            return album;
        }

        public List<Top500Bean> getTop500() {
            return top500;
        }

        /** How often the singer topped the energy chart's week (w_first) and month (m_first). */
        public static class EnergyBean {
            private int w_first;
            private int m_first;

            public int getW_first() {
                return w_first;
            }

            public int getM_first() {
                return m_first;
            }
        }

        /** The singer's album on the sales chart: its place, chart (daily, weekly, general), days on it and its EP medal. */
        public static class AlbumBean {
            private EpRankBean ep_rank;
            private int rank_pos;
            private String rank_type;
            private int rank_days;

            public EpRankBean getEp_rank() {
                return ep_rank;
            }

            public int getRank_pos() {
                return rank_pos;
            }

            public String getRank_type() {
                return rank_type;
            }

            public int getRank_days() {
                return rank_days;
            }

            public static class EpRankBean {
                private String max_type;

                public String getMax_type() {
                    return max_type;
                }
            }
        }

        public static class Top500Bean {
            private int highest_ranking;
            private int accumulated_days;

            public int getHighest_ranking() {
                return highest_ranking;
            }

            public int getAccumulated_days() {
                return accumulated_days;
            }
        }
    }
}
